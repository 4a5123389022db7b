/*
 * Carries the reply for one conversation message, storing a ResponseConversationMessage directly
 * as its information part without a wrapper. GetConversationMessageResponseFactory names that
 * class for parsing and passes the result through the constructor to the base class.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

//Внутрь разве только ResponseConversationMessage.class складывается
public final class GetConversationMessageResponse extends EcsResponseBase {

	/**
	 * Reader bound to a single ResponseConversationMessage rather than a list.
	 */
	public static final ObjectReader MESSAGES_READER = OBJECT_MAPPER.reader()
			.forType(new TypeReference<ResponseConversationMessage>(){});

	public GetConversationMessageResponse(
			ResponseAction action, ResponseCorrelation correlation,
			ResponseInformationBase information) {
		super(action, correlation, information);
	}

	/**
	 * Prints only the information part; action and correlation are left out.
	 */
	@Override
	public String toString() {
		return "GetConversationMessageResponse{" +
				"information=" + information +
				'}';
	}

	/**
	 * Returns the base interface type without a cast, so callers cast to
	 * ResponseConversationMessage themselves.
	 */
	@Override
	public ResponseInformationBase getInformation() {
		return information;
	}
}
