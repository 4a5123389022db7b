/*
 * Declares the accessors a runtime must supply for the five JSON object read options. Each getter
 * and setter takes the options object as its first argument, and a constructor receives the
 * calling process.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IJsonObjectsReadOptionsBslInterface<TJsonObjectsReadOptions, TType, TSet, TMap> {
	Boolean getIgnoreUnknownProperties(TJsonObjectsReadOptions value);

	void setIgnoreUnknownProperties(TJsonObjectsReadOptions value, Boolean newValue);

	IG5ReadableMap<TType, TMap> getPropertiesAliases(TJsonObjectsReadOptions value);

	void setPropertiesAliases(TJsonObjectsReadOptions value, IG5ReadableMap<TType, TMap> newValue);

	/**
	 * Unlike the other four options, this flag is a primitive boolean, so it has no null or
	 * undefined state.
	 */
	boolean getIgnoreExtraDateTimeParts(TJsonObjectsReadOptions value);

	void setIgnoreExtraDateTimeParts(TJsonObjectsReadOptions value, boolean newValue);

	Boolean getInitializeMissingFields(TJsonObjectsReadOptions value);

	void setInitializeMissingFields(TJsonObjectsReadOptions value, Boolean newValue);

	Boolean getInitializeEmptyCollections(TJsonObjectsReadOptions value);

	void setInitializeEmptyCollections(TJsonObjectsReadOptions value, Boolean newValue);

	TJsonObjectsReadOptions constructor(IBslProcess site);

}
