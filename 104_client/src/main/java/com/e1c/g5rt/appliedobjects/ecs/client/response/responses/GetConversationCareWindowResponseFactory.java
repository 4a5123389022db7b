/*
 * Parses a JSON reply into a GetConversationCareWindowResponse.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetConversationCareWindowResponseFactory extends EcsResponseFactory {
	
	@Override
	public GetConversationCareWindowResponse createResponse(String json) {
		// Must run first, because the constructor call below reads the inherited action,
		// correlation and information fields.
		parseMessageToResponseSubobjects(json, ResponseAction.class, ResponseCorrelation.class,
				GetConversationCareWindowResponse.Information.class);
		// The cast matches the constructor's Information parameter; a differently typed
		// information throws ClassCastException here.
		return new GetConversationCareWindowResponse(action, correlation,
				(GetConversationCareWindowResponse.Information) information);
	}
}
