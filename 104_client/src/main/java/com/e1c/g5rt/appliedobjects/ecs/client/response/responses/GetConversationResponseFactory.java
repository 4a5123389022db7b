/*
 * Parses a JSON reply into a GetConversationResponse.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetConversationResponseFactory extends EcsResponseFactory {

	@Override
	public GetConversationResponse createResponse(String json) {
		// No reader is supplied. This must precede the constructor call, which reads the inherited
		// action, correlation and information fields and casts information to
		// ResponseConversationInfo, throwing ClassCastException for another type.
		parseMessageToResponseSubobjects(
				json,
				ResponseAction.class,
				ResponseCorrelation.class,
				ResponseConversationInfo.class);
		return new GetConversationResponse(action, correlation, (ResponseConversationInfo) information);
	}
}
