/*
 * Holds the reply to erasing a conversation message: the action and correlation, plus an
 * Information part with no fields. Its factory parses the JSON into these three parts and hands
 * them to the constructor.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class EraseConversationMessageResponse extends EcsResponseBase {

	/**
	 * Accepts any ResponseInformationBase, but getInformation casts to Information, so callers
	 * must pass an Information or null or the getter throws ClassCastException.
	 */
	public EraseConversationMessageResponse(ResponseAction action, ResponseCorrelation correlation,
			ResponseInformationBase information) {
		super(action, correlation, information);
	}

	public static final class Information implements ResponseInformationBase {

	}

	@Override
	public String toString() {
		return "EraseConversationMessageResponse{" +
				"action=" + action +
				", correlation=" + correlation +
				", information=" + information +
				'}';
	}

	@Override
	public Information getInformation() {
		return (Information) information;
	}
}
