/*
 * Maps each administration type to the compile-time meta-object that describes it, for discovery
 * through the service registration generated by AutoService. A static initializer fills the table
 * once, makes it read-only and then checks that every registered type also appears in the types
 * provider's list for the LAST compatibility mode. If that check fails, class initialization
 * aborts and the part cannot be loaded at all. Lookups go through getMetaObject, which reads only
 * the frozen table and returns null for a type that is not registered.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.v8admin.common.AdministrationTypesProvider;
import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.cluster.V8ClusterG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager.V8ClusterManagerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8LockG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.server.V8ServerAdministrationG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workserver.V8WorkServerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.administrator.V8AdministratorCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.cluster.V8ClusterCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.clustermanager.V8ClusterManagerCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.connection.V8ConnectionCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase.V8InfobaseCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase.V8InfobaseDescriptionCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.lock.V8LockCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.server.V8ServerAdministrationServerCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.session.V8SessionCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workprocess.V8WorkProcessCtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workserver.V8WorkServerServerCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The compile-time module for Administration.
 */
@AutoService(ICtEnvironmentPart.class)
public final class AdministrationCtEnvironmentPart
	implements ICtEnvironmentPart
{

	/**
	 * Eleven put calls fill this table, each pairing a type's INSTANCE singleton with a
	 * meta-object's INSTANCE singleton; the pairing is set only by these lines, not derived from
	 * the class names.
	 */
	private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;
	static
	{
		final Map<G5TypeSpec, ICompileTimeMetaObject> envParts = new HashMap<>();
		envParts.put(V8AdministratorG5Type.INSTANCE, V8AdministratorCtMetaObject.INSTANCE);
		envParts.put(V8ClusterG5Type.INSTANCE, V8ClusterCtMetaObject.INSTANCE);
		envParts.put(V8ClusterManagerG5Type.INSTANCE, V8ClusterManagerCtMetaObject.INSTANCE);
		envParts.put(V8ConnectionG5Type.INSTANCE, V8ConnectionCtMetaObject.INSTANCE);
		envParts.put(V8InfobaseDescriptionG5Type.INSTANCE, V8InfobaseDescriptionCtMetaObject.INSTANCE);
		envParts.put(V8InfobaseG5Type.INSTANCE, V8InfobaseCtMetaObject.INSTANCE);
		envParts.put(V8LockG5Type.INSTANCE, V8LockCtMetaObject.INSTANCE);
		envParts.put(V8ServerAdministrationG5Type.INSTANCE, V8ServerAdministrationServerCtMetaObject.INSTANCE);
		envParts.put(V8SessionG5Type.INSTANCE, V8SessionCtMetaObject.INSTANCE);
		envParts.put(V8WorkProcessG5Type.INSTANCE, V8WorkProcessCtMetaObject.INSTANCE);
		envParts.put(V8WorkServerG5Type.INSTANCE, V8WorkServerServerCtMetaObject.INSTANCE);

		// Only the read-only view is kept, so callers of getMetaObject cannot change the
		// registrations.
		ENV_PART = Collections.unmodifiableMap(envParts);

		// Every type registered here must also be known to the types provider
		if (!AdministrationTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet()))
		{
			// Thrown inside a static initializer, this surfaces as ExceptionInInitializerError on
			// first use of the class, and later attempts to use it get NoClassDefFoundError.
			throw new IllegalStateException();
		}
	}

	@Override
	public ITypesProvider getTypesProvider()
	{
		// This is the same provider the static check compares against, so every type with a
		// meta-object is also one this provider reports for the LAST mode.
		return AdministrationTypesProvider.INSTANCE;
	}

	@Override
	public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
	{
		// The compatibility mode is ignored, so every mode gets the same meta-object; an
		// unregistered type yields null.
		return ENV_PART.get(ig5Type);
	}

}
