/*
 * Carries the reply for conversations requested by their ids; the information part wraps a List of
 * ResponseConversationInfo. GetConversationsByIdsResponseFactory gives READER and
 * Information.class to the shared parse step. It then casts the parsed part to Information and
 * passes it to the public constructor.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

public final class GetConversationsByIdsResponse extends EcsResponseBase {

	/**
	 * Reader for List<ResponseConversationInfo>; the anonymous TypeReference subclass keeps the
	 * element type at runtime.
	 */
	public static final ObjectReader READER = OBJECT_MAPPER.reader()
			.forType(new TypeReference<List<ResponseConversationInfo>>(){});

	public GetConversationsByIdsResponse(
			ResponseAction action, ResponseCorrelation correlation,
			Information information) {
		super(action, correlation, information);
	}

	/**
	 * Has no JsonIgnoreProperties annotation and only a one-argument constructor.
	 */
	public static final class Information implements ResponseInformationBase {
		/**
		 * Held by reference: the constructor and setter store the given list unchanged, and the
		 * getter returns it.
		 */
		private List<ResponseConversationInfo> conversations;

		public Information(List<ResponseConversationInfo> conversations) {
			this.conversations = conversations;
		}

		@Override
		public String toString() {
			return "Information{" +
					"conversations=" + conversations +
					'}';
		}

		public List<ResponseConversationInfo> getConversations() {
			return conversations;
		}

		public void setConversations(List<ResponseConversationInfo> conversations) {
			this.conversations = conversations;
		}


	}

	@Override
	public String toString() {
		return "GetConversationsByIdsResponse{"
				+ "action=" + action + ", "
				+ "correlation=" + correlation + ", "
				+ "information=" + information
				+ '}';
	}

	/**
	 * Casts the stored part; null passes, and another type throws ClassCastException.
	 */
	@Override
	public Information getInformation() {
		return (Information) information;
	}
}
