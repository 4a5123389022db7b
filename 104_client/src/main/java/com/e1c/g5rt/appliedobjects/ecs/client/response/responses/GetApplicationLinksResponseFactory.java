/*
 * Builds a GetApplicationLinksResponse from a JSON reply.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public class GetApplicationLinksResponseFactory extends EcsResponseFactory {
	@Override
	public GetApplicationLinksResponse createResponse(String json) {
		// The five-argument form also hands over the list reader from GetApplicationLinksResponse.
		// It must run before the constructor below, which reads the inherited action, correlation
		// and information fields.
		parseMessageToResponseSubobjects(
				json,
				ResponseAction.class,
				ResponseCorrelation.class,
				GetApplicationLinksResponse.Information.class,
				GetApplicationLinksResponse.READER);
		return new GetApplicationLinksResponse(action, correlation, information);
	}
}
