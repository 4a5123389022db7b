/*
 * Creates a GetConversationsByIdsResponse from a JSON reply.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetConversationsByIdsResponseFactory extends EcsResponseFactory {

	@Override
	public GetConversationsByIdsResponse createResponse(String json) {
		// Hands over the conversation-list reader. This call must run before the constructor
		// below, which reads the inherited action, correlation and information fields.
		parseMessageToResponseSubobjects(
				json,
				ResponseAction.class,
				ResponseCorrelation.class,
				GetConversationsByIdsResponse.Information.class,
				GetConversationsByIdsResponse.READER);
		// The cast is required by the constructor's Information parameter; a differently typed
		// part throws ClassCastException.
		return new GetConversationsByIdsResponse(action, correlation,
				(GetConversationsByIdsResponse.Information) information);
	}
}
