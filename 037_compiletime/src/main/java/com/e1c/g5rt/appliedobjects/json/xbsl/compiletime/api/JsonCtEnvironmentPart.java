/*
 * Maps each JSON type spec to its compile-time meta object through a fixed immutable table built
 * during class initialization. It also exposes G5JsonTypesProvider as the source of those types.
 * AutoService registers the class as an ICtEnvironmentPart service, and getMetaObject answers
 * lookups from the table without regard to the compatibility mode.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.json.common.G5JsonTypesProvider;
import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsReadOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsWriteOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonSerializationG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonWriterG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonObjectsReadOptionsCtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonObjectsWriteOptionsCtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonReaderCtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonSerializationCtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonWriterCtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonWriterOptionsCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * A {@link ICtEnvironmentPart} that provides compile-time meta objects of JSON applied objects.
 */
@AutoService(ICtEnvironmentPart.class)
public final class JsonCtEnvironmentPart implements ICtEnvironmentPart {

	/**
	 * The class has no instance state, so this shared instance and any instance that ServiceLoader
	 * creates through the implicit public constructor behave alike.
	 */
	public static final JsonCtEnvironmentPart INSTANCE = new JsonCtEnvironmentPart();

	private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

	static {
		// The table holds six entries, and the builder's build call throws if the same type spec
		// is put twice.
		ENV_PART = new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>()
				.put(JsonReaderG5Type.INSTANCE, JsonReaderCtMetaObject.INSTANCE)
				.put(JsonWriterG5Type.INSTANCE, JsonWriterCtMetaObject.INSTANCE)
				.put(JsonWriterOptionsG5Type.INSTANCE, JsonWriterOptionsCtMetaObject.INSTANCE)
				.put(JsonObjectsReadOptionsG5Type.INSTANCE, JsonObjectsReadOptionsCtMetaObject.INSTANCE)
				.put(JsonObjectsWriteOptionsG5Type.INSTANCE, JsonObjectsWriteOptionsCtMetaObject.INSTANCE)
				.put(JsonSerializationG5Type.INSTANCE, JsonSerializationCtMetaObject.INSTANCE)
				.build();

		// Every type that has a meta object here must be provided by the JSON
		// types provider.
		if (!G5JsonTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
			// This throw aborts class initialization, so the first use of the class fails if the
			// provider's types for the LAST mode lack any key. Earlier compatibility modes are not
			// checked.
			throw new IllegalStateException();
		}
	}

	@Override
	public ITypesProvider getTypesProvider() {
		// The same provider is returned on every call.
		return G5JsonTypesProvider.INSTANCE;
	}

	@Override
	public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
		// cmptMode is ignored, and a type spec without an entry yields null.
		return ENV_PART.get(ig5Type);
	}
}
