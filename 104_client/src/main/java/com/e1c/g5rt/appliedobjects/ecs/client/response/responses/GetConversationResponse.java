/*
 * Holds the reply describing one conversation, storing a ResponseConversationInfo directly as its
 * information part. GetConversationResponseFactory parses the JSON and passes that object through
 * the constructor to the base class.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetConversationResponse extends EcsResponseBase {

	public GetConversationResponse(ResponseAction action, ResponseCorrelation correlation,
			ResponseConversationInfo information) {
		super(action, correlation, information);
	}

	@Override
	public String toString() {
		return "GetConversationResponse{"
				+ "action=" + action + ", "
				+ "correlation=" + correlation + ", "
				+ "information=" + information
				+ '}';
	}

	/**
	 * Narrows the stored part to ResponseConversationInfo so callers need no cast.
	 */
	@Override
	public ResponseConversationInfo getInformation() {
		return (ResponseConversationInfo)information;
	}
}
