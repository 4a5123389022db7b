/*
 * Carries the reply listing conversation messages; its information part wraps a List of
 * ResponseConversationMessage. GetConversationMessagesResponseFactory gives MESSAGES_READER and
 * Information.class to the shared parse step. It then casts the result to Information and passes
 * it to the constructor. Unlike the applications wrappers, Information here has no
 * JsonIgnoreProperties annotation.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

public final class GetConversationMessagesResponse extends EcsResponseBase {

	/**
	 * Reader for List<ResponseConversationMessage>; the anonymous TypeReference keeps the generic
	 * element type available at runtime.
	 */
	public static final ObjectReader MESSAGES_READER = OBJECT_MAPPER.reader()
			.forType(new TypeReference<List<ResponseConversationMessage>>() {
			});

	public GetConversationMessagesResponse(ResponseAction action, ResponseCorrelation correlation, Information information) {
		super(action, correlation, information);
	}

	public static final class Information implements ResponseInformationBase {

		/**
		 * Stored by reference: the constructor and setter keep the given list and the getter
		 * returns it, so edits by either side are shared.
		 */
		private List<ResponseConversationMessage> messages;

		public Information(List<ResponseConversationMessage> messages) {
			this.messages = messages;
		}

		@Override
		public String toString() {
			return "Information{" +
					"messages=" + messages +
					'}';
		}

		public List<ResponseConversationMessage> getMessages() {
			return messages;
		}

		public void setMessages(List<ResponseConversationMessage> messages) {
			this.messages = messages;
		}
	}

	@Override
	public String toString() {
		return "GetConversationMessagesResponse{" +
				"action=" + action +
				", correlation=" + correlation +
				", information=" + information +
				'}';
	}

	/**
	 * Narrowing cast; null passes through, and any other non-Information value throws
	 * ClassCastException.
	 */
	@Override
	public Information getInformation() {
		return (Information) information;
	}
}
