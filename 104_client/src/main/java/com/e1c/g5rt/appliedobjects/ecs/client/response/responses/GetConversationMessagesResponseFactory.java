/*
 * Turns a JSON reply into a GetConversationMessagesResponse.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetConversationMessagesResponseFactory extends EcsResponseFactory{

	@Override
	public GetConversationMessagesResponse createResponse(String json) {
		// Passes the message-list reader. This call must run before the constructor below, which
		// reads the inherited action, correlation and information fields.
		parseMessageToResponseSubobjects(
				json,
				ResponseAction.class,
				ResponseCorrelation.class,
				GetConversationMessagesResponse.Information.class,
				GetConversationMessagesResponse.MESSAGES_READER);

		// The constructor takes Information, so the parsed part is cast; a different type throws
		// ClassCastException.
		return new GetConversationMessagesResponse(
				action, correlation, (GetConversationMessagesResponse.Information) information);
	}
}
