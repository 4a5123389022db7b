/*
 * Binds the BSL-facing read-options interface to G5JsonObjectsReadOptions. Each getter and setter
 * forwards directly to the receiver: ignoring unknown properties, per-type property aliases,
 * filling missing fields and empty collections, and tolerating extra date-time parts. Construction
 * needs the calling process, because the options object is built around a new BslHelper for that
 * process.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.G5JsonObjectsReadOptions;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.IJsonObjectsReadOptionsBslInterface;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class JsonObjectsReadOptionsBslImpl implements
		IJsonObjectsReadOptionsBslInterface<G5JsonObjectsReadOptions, IG5Type, IG5ReadableSet<String>,
				IG5ReadableMap<String, IG5ReadableSet<String>>> {

	@Override
	public Boolean getIgnoreUnknownProperties(G5JsonObjectsReadOptions receiver) {
		// Boolean wrappers are passed through unchanged, so a null from the receiver or the caller
		// is not replaced by a default here.
		return receiver.getIgnoreUnknownProperties();
	}

	@Override
	public void setIgnoreUnknownProperties(G5JsonObjectsReadOptions receiver, Boolean value) {
		receiver.setIgnoreUnknownProperties(value);
	}

	@Override
	public IG5ReadableMap<IG5Type, IG5ReadableMap<String, IG5ReadableSet<String>>> getPropertiesAliases(
			G5JsonObjectsReadOptions receiver) {
		// Aliases are keyed first by type, then by a string, leading to a set of strings, exactly
		// as the receiver holds them.
		return receiver.getPropertiesAliases();
	}

	@Override
	public void setPropertiesAliases(G5JsonObjectsReadOptions receiver,
			IG5ReadableMap<IG5Type, IG5ReadableMap<String, IG5ReadableSet<String>>> value) {
		receiver.setPropertiesAliases(value);
	}

	@Override
	public Boolean getInitializeMissingFields(G5JsonObjectsReadOptions receiver) {
		return receiver.getInitializeMissingFields();
	}

	@Override
	public void setInitializeMissingFields(G5JsonObjectsReadOptions receiver, Boolean value) {
		receiver.setInitializeMissingFields(value);
	}

	@Override
	public Boolean getInitializeEmptyCollections(G5JsonObjectsReadOptions receiver) {
		return receiver.getInitializeEmptyCollections();
	}

	@Override
	public void setInitializeEmptyCollections(G5JsonObjectsReadOptions receiver, Boolean value) {
		receiver.setInitializeEmptyCollections(value);
	}

	@Override
	public boolean getIgnoreExtraDateTimeParts(G5JsonObjectsReadOptions receiver) {
		// Unlike the other flags, this pair uses primitive boolean, so null cannot be passed in or
		// out.
		return receiver.getIgnoreExtraDateTimeParts();
	}

	@Override
	public void setIgnoreExtraDateTimeParts(G5JsonObjectsReadOptions receiver, boolean value) {
		receiver.setIgnoreExtraDateTimeParts(value);
	}

	@Override
	public G5JsonObjectsReadOptions constructor(IBslProcess bslProcess) {
		// Each options object gets its own helper, bound to the process that created it.
		return new G5JsonObjectsReadOptions(new BslHelper(bslProcess));
	}
}
