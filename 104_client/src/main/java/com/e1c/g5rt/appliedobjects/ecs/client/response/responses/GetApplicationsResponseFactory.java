/*
 * Creates a GetApplicationsResponse from a JSON reply.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetApplicationsResponseFactory extends EcsResponseFactory {
	@Override
	public GetApplicationsResponse createResponse(String json) {
		// Passes the list reader along with the three target classes. This call has to come before
		// the constructor below, which builds the response from the inherited action, correlation
		// and information fields.
		parseMessageToResponseSubobjects(
				json,
				ResponseAction.class,
				ResponseCorrelation.class,
				GetApplicationsResponse.Information.class,
				GetApplicationsResponse.READER);
		return new GetApplicationsResponse(action, correlation, information);
	}
}
