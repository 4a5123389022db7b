/*
 * Parses a JSON reply into an EraseConversationMessageResponse, naming Information as the type for
 * the information part.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class EraseConversationMessageResponseFactory extends EcsResponseFactory {

	@Override
	public EraseConversationMessageResponse createResponse(String json) {
		// Runs before construction because the next line reads the inherited action, correlation
		// and information fields; information is passed on uncast, typed only as the base
		// interface.
		parseMessageToResponseSubobjects(json, ResponseAction.class, ResponseCorrelation.class,
				EraseConversationMessageResponse.Information.class);
		return new EraseConversationMessageResponse(action, correlation, information);
	}
}
