/*
 * Carries the reply for a single application. Unlike the list responses, it has no wrapper class
 * and stores a ResponseApplication directly as its information part, which
 * GetApplicationResponseFactory supplies after parsing.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class GetApplicationResponse extends EcsResponseBase {

	/**
	 * Package-private: instances come from code in this package, such as the factory.
	 */
	GetApplicationResponse(
			ResponseAction action, ResponseCorrelation correlation,
			ResponseInformationBase information) {
		super(action, correlation, information);
	}

	@Override
	public String toString() {
		return "GetApplicationResponse{"
				+ "action=" + action + ", "
				+ "correlation=" + correlation + ", "
				+ "information=" + information
				+ '}';
	}

	/**
	 * The covariant return lets callers use ResponseApplication without casting; a stored
	 * information of another type makes this throw ClassCastException.
	 */
	@Override
	public ResponseApplication getInformation() {
		return (ResponseApplication) super.getInformation();
	}
}
