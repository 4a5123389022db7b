/*
 * Declares the accessors a runtime must supply for JSON object write options: per-type property
 * name maps, ignored and raw-written property sets, the type write mode and two skip flags, plus a
 * no-argument constructor.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5Set;

public interface IJsonObjectsWriteOptionsBslInterface<TJsonObjectsWriteOptions, TType, TMap, TSet> {
	/**
	 * The outer map is keyed by type, and each inner map goes from string to string, giving one
	 * map per type.
	 */
	IG5Map<IG5Type, IG5Map<String, String>> getUsedPropertiesNames(TJsonObjectsWriteOptions value);

	void setUsedPropertiesNames(TJsonObjectsWriteOptions target, IG5Map<IG5Type, IG5Map<String, String>> value);

	/**
	 * Both this map and the raw-write map hold, for each type, a set of property-name strings.
	 */
	IG5Map<IG5Type, IG5Set<String>> getIgnoredProperties(TJsonObjectsWriteOptions value);

	void setIgnoredProperties(TJsonObjectsWriteOptions target, IG5Map<IG5Type, IG5Set<String>> value);

	IG5Map<IG5Type, IG5Set<String>> getRawWriteProperties(TJsonObjectsWriteOptions value);

	void setRawWriteProperties(TJsonObjectsWriteOptions target, IG5Map<IG5Type, IG5Set<String>> value);

	JsonTypeWriteModeG5Enum getTypeWriteMode(TJsonObjectsWriteOptions value);

	void setTypeWriteMode(TJsonObjectsWriteOptions value, JsonTypeWriteModeG5Enum newValue);

	Boolean getSkipUndefined(TJsonObjectsWriteOptions value);

	void setSkipUndefined(TJsonObjectsWriteOptions value, Boolean newValue);

	Boolean getSkipEmptyCollections(TJsonObjectsWriteOptions value);

	void setSkipEmptyCollections(TJsonObjectsWriteOptions value, Boolean newValue);

	/**
	 * Takes no process argument, unlike the read options constructor.
	 */
	TJsonObjectsWriteOptions constructor();
}
