/*
 * Parses a JSON reply into a GetApplicationResponse whose information is a ResponseApplication.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetApplicationResponseFactory extends EcsResponseFactory {
	@Override
	public GetApplicationResponse createResponse(String json) {
		// Uses the four-argument form with no reader. It must precede the constructor below,
		// because that reads the inherited action, correlation and information fields.
		parseMessageToResponseSubobjects(
				json,
				ResponseAction.class,
				ResponseCorrelation.class,
				ResponseApplication.class);
		return new GetApplicationResponse(action, correlation, information);
	}
}
