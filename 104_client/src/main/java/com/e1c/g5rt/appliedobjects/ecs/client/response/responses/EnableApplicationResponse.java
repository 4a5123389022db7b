/*
 * Wraps the reply to enabling an application as an EcsResponseBase whose information part has no
 * fields. EnableApplicationResponseFactory parses the JSON into action, correlation and an
 * Information instance. It then passes all three to this constructor, which forwards them to the
 * base class.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class EnableApplicationResponse extends EcsResponseBase {

	public EnableApplicationResponse(ResponseAction action, ResponseCorrelation correlation,
			Information information) {
		super(action, correlation, information);
	}

	public static final class Information implements ResponseInformationBase {

	}

	@Override
	public String toString() {
		return "EnableApplicationResponse{" +
				"action=" + action +
				", correlation=" + correlation +
				", information=" + information +
				'}';
	}

	/**
	 * Narrows the stored part to Information; a null information passes through the cast
	 * unchanged.
	 */
	@Override
	public Information getInformation() {
		return (Information) information;
	}
}
