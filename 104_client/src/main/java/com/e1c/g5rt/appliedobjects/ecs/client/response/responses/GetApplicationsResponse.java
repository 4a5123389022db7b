/*
 * Carries the reply listing applications, with an information part that wraps a list of
 * ResponseApplication. GetApplicationsResponseFactory hands READER and Information.class to the
 * shared parse step, then builds the response through the package-private constructor. Callers
 * reach the list via getInformation().getApplications().
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

public final class GetApplicationsResponse extends EcsResponseBase {

	/**
	 * Reader for List<ResponseApplication>; the anonymous TypeReference preserves the generic
	 * element type at runtime. Since an ObjectReader is immutable, a single static instance can be
	 * shared across calls.
	 */
	public static final ObjectReader READER = OBJECT_MAPPER.reader()
			.forType(new TypeReference<List<ResponseApplication>>(){});

	/**
	 * Not public, so construction goes through code in this package, such as the factory.
	 */
	GetApplicationsResponse(
			ResponseAction action, ResponseCorrelation correlation,
			ResponseInformationBase information) {
		super(action, correlation, information);
	}

	/**
	 * Extra JSON properties are ignored when binding rather than raising an error.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static final class Information implements ResponseInformationBase {

		/**
		 * Held by reference: the constructor and setter store the given list as is, and the getter
		 * returns that same list.
		 */
		private List<ResponseApplication> applications;

		public Information(List<ResponseApplication> applications) {
			this.applications = applications;
		}

		@Override
		public String toString() {
			return "Information{" +
					"messages=" + applications +
					'}';
		}

		public List<ResponseApplication> getApplications() {
			return applications;
		}

		public void setApplications(List<ResponseApplication> applications) {
			this.applications = applications;
		}
	}

	/**
	 * Casts the base getter's result; throws ClassCastException if the stored part is not an
	 * Information, and returns null for null.
	 */
	@Override
	public Information getInformation() {
		return (Information) super.getInformation();
	}

	@Override
	public String toString() {
		return "GetApplicationsResponse{"
				+ "action=" + action + ", "
				+ "correlation=" + correlation + ", "
				+ "information=" + information
				+ '}';
	}
}
