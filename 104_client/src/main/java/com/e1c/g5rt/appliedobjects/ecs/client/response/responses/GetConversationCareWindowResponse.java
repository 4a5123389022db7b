/*
 * Holds the reply giving a conversation's care window, whose information part carries a single
 * answerBefore date. GetConversationCareWindowResponseFactory parses the JSON and passes an
 * Information into the constructor, which hands all three parts to the base class.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public final class GetConversationCareWindowResponse extends EcsResponseBase {

	public GetConversationCareWindowResponse(ResponseAction action, ResponseCorrelation correlation,
			Information information) {
		super(action, correlation, information);
	}

	/**
	 * Has no explicit constructor, so it gets the implicit public no-argument one; unknown JSON
	 * properties are ignored when binding.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static final class Information implements ResponseInformationBase {

		/**
		 * The annotation binds the JSON answerBefore property to this private field, which has no
		 * setter.
		 */
		@JsonProperty("answerBefore")
		private Date answerBefore;

		@Override
		public String toString() {
			return "Information{" +
					"answerBefore=" + answerBefore +
					'}';
		}

		/**
		 * Returns a fresh Date copy so callers cannot change the stored instant; a missing value
		 * stays null.
		 */
		public Date getAnswerBefore() {
			return answerBefore != null ? new Date(answerBefore.getTime())
					: null;
		}
	}
	@Override
	public String toString() {
		return "GetConversationCareWindowResponse{" +
				"action=" + action +
				", correlation=" + correlation +
				", information=" + information +
				'}';
	}

	/**
	 * Narrows to Information; null passes, and another type throws ClassCastException.
	 */
	@Override
	public Information getInformation() {
		return (Information) information;
	}
}
