/*
 * Binds the BSL-facing write-options interface to G5JsonObjectsWriteOptions. Each getter and
 * setter forwards directly to the receiver: per-type property renaming, ignored properties,
 * raw-written properties, the type write mode, and skipping undefined values and empty
 * collections. Unlike the read options, construction takes no process and uses the no-argument
 * constructor.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.G5JsonObjectsWriteOptions;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.IJsonObjectsWriteOptionsBslInterface;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5Set;

/**
 * IG5Map and IG5Set are given as raw type arguments; the method signatures below state the
 * concrete key and element types.
 */
public final class JsonObjectsWriteOptionsBslImpl
		implements IJsonObjectsWriteOptionsBslInterface<G5JsonObjectsWriteOptions, IG5Type, IG5Map, IG5Set> {

	@Override
	public IG5Map<IG5Type, IG5Map<String, String>> getUsedPropertiesNames(G5JsonObjectsWriteOptions receiver) {
		// Renaming is keyed by type and then maps a string to a string, as the receiver exposes
		// it.
		return receiver.getUsePropertiesNames();
	}

	@Override
	public void setUsedPropertiesNames(G5JsonObjectsWriteOptions receiver,
			IG5Map<IG5Type, IG5Map<String, String>> value) {
		receiver.setUsedPropertiesNames(value);
	}

	@Override
	public IG5Map<IG5Type, IG5Set<String>> getIgnoredProperties(G5JsonObjectsWriteOptions receiver) {
		// Ignored properties are held per type as sets of names, handed over without conversion.
		return receiver.getIgnoredProperties();
	}

	@Override
	public void setIgnoredProperties(G5JsonObjectsWriteOptions receiver, IG5Map<IG5Type, IG5Set<String>> value) {
		receiver.setIgnoredProperties(value);
	}

	@Override
	public IG5Map<IG5Type, IG5Set<String>> getRawWriteProperties(G5JsonObjectsWriteOptions receiver) {
		// Raw-write properties have the same per-type set shape as ignored properties.
		return receiver.getRawProperties();
	}

	@Override
	public void setRawWriteProperties(G5JsonObjectsWriteOptions receiver, IG5Map<IG5Type, IG5Set<String>> value) {
		receiver.setRawProperties(value);
	}

	@Override
	public JsonTypeWriteModeG5Enum getTypeWriteMode(G5JsonObjectsWriteOptions receiver) {
		return receiver.getFieldTypeWriteMode();
	}

	@Override
	public void setTypeWriteMode(G5JsonObjectsWriteOptions receiver, JsonTypeWriteModeG5Enum value) {
		receiver.setJsonValueTypeWriteMode(value);
	}

	@Override
	public Boolean getSkipUndefined(G5JsonObjectsWriteOptions receiver) {
		// The skip flags are Boolean wrappers, so null passes through unchanged in both
		// directions.
		return receiver.getSkipUndefined();
	}

	@Override
	public void setSkipUndefined(G5JsonObjectsWriteOptions receiver, Boolean value) {
		receiver.setSkipUndefined(value);
	}

	@Override
	public Boolean getSkipEmptyCollections(G5JsonObjectsWriteOptions receiver) {
		return receiver.getSkipEmptyCollections();
	}

	@Override
	public void setSkipEmptyCollections(G5JsonObjectsWriteOptions receiver, Boolean value) {
		receiver.setSkipEmptyCollections(value);
	}

	@Override
	public G5JsonObjectsWriteOptions constructor() {
		// No process or helper is attached, so these options carry no type lookup of their own.
		return new G5JsonObjectsWriteOptions();
	}
}
