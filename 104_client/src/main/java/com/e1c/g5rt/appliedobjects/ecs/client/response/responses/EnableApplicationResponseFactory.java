/*
 * Turns a raw JSON reply into an EnableApplicationResponse.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class EnableApplicationResponseFactory extends EcsResponseFactory {
	@Override
	public EnableApplicationResponse createResponse(String json) {
		// Parsing must come first, because the constructor call below reads the inherited action,
		// correlation and information fields; building the response earlier would use whatever
		// those fields held before.
		parseMessageToResponseSubobjects(json, ResponseAction.class, ResponseCorrelation.class,
				EnableApplicationResponse.Information.class);

		// The cast throws ClassCastException if the parsed information is not an
		// EnableApplicationResponse.Information; null passes.
		return new EnableApplicationResponse(action, correlation,
				(EnableApplicationResponse.Information) information);
	}
}
