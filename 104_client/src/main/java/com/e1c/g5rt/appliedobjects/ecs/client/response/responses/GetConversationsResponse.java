/*
 * Holds the reply listing conversations, with a ResponseConversationList as its information part,
 * passed through the constructor to the base class. READER targets a List of
 * ResponseConversationInfo.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

public final class GetConversationsResponse extends EcsResponseBase {

	/**
	 * The anonymous TypeReference keeps the List<ResponseConversationInfo> element type at runtime
	 * for Jackson.
	 */
	public static final ObjectReader READER = OBJECT_MAPPER.reader()
			.forType(new TypeReference<List<ResponseConversationInfo>>() {});
	public GetConversationsResponse(ResponseAction action, ResponseCorrelation correlation, ResponseConversationList information) {
		super(action, correlation, information);
	}

	@Override
	public String toString() {
		return "GetConversationsResponse{" +
				"action=" + action +
				", correlation=" + correlation +
				", information=" + information +
				'}';
	}

	/**
	 * Narrows to ResponseConversationList; null passes, and another type throws
	 * ClassCastException.
	 */
	@Override
	public ResponseConversationList getInformation() {
		return (ResponseConversationList) information;
	}
}
