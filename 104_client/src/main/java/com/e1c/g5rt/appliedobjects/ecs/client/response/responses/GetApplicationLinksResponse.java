/*
 * Carries the reply listing application links, whose information part wraps a list of
 * ApplicationsUnion entries. GetApplicationLinksResponseFactory passes READER and
 * Information.class to the shared parse step. It then builds the response through the
 * package-private constructor. Callers read the list through getInformation().getUnions().
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.protodata.ApplicationsUnion;
import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

public final class GetApplicationLinksResponse extends EcsResponseBase {

	/**
	 * Jackson reader bound to the generic List<ApplicationsUnion>; the anonymous TypeReference
	 * subclass keeps the element type that erasure would otherwise drop. ObjectReader instances
	 * are immutable, so one static copy can be shared.
	 */
	public static final ObjectReader READER = OBJECT_MAPPER.reader()
			.forType(new TypeReference<List<ApplicationsUnion>>(){});

	/**
	 * Package-private, so only code in this package, such as the factory, can create instances.
	 */
	GetApplicationLinksResponse(
			ResponseAction action, ResponseCorrelation correlation,
			ResponseInformationBase information) {
		super(action, correlation, information);
	}

	/**
	 * Unknown JSON properties are skipped during binding instead of failing it.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static final class Information implements ResponseInformationBase {

		/**
		 * Stored and returned as given, without copying, so changes made through the getter or by
		 * the list's owner show up here.
		 */
		private List<ApplicationsUnion> unions;

		public Information(List<ApplicationsUnion> unions) {
			this.unions = unions;
		}

		@Override
		public String toString() {
			return "Information{" +
					"messages=" + unions +
					'}';
		}

		public List<ApplicationsUnion> getUnions() {
			return unions;
		}

		public void setUnions(List<ApplicationsUnion> unions) {
			this.unions = unions;
		}
	}

	/**
	 * Reads through the base getter and casts; a stored value of another type throws
	 * ClassCastException here, and null passes through.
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
