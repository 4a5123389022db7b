/*
 * Builds a GetConversationMessageResponse from a JSON reply, declaring EcsResponseBase as its
 * return type.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetConversationMessageResponseFactory extends EcsResponseFactory{

	@Override
	public EcsResponseBase createResponse(String json) {
		// No reader is passed here. Parsing must precede the constructor below, which reads the
		// inherited action, correlation and information fields as they stand after this call.
		parseMessageToResponseSubobjects(
				json,
				ResponseAction.class,
				ResponseCorrelation.class,
				ResponseConversationMessage.class);

		return new GetConversationMessageResponse(action, correlation, information);
	}
}
