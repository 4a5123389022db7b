package com.e1c.g5rt.appliedobjects.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;

public interface ICtEnvironmentPart
{

	ITypesProvider getTypesProvider();

	/**
	 * May return null when the type has no meta object in the given compatibility mode.
	 */
	@Nullable ICompileTimeMetaObject getMetaObject(G5TypeSpec type, G5CompatibilityMode compatibilityMode);

	/**
	 * Like {@link #getMetaObject(G5TypeSpec, G5CompatibilityMode)}, for a server or a client
	 * environment; a part whose types look the same in both need not override it.
	 */
	default @Nullable ICompileTimeMetaObject getMetaObject(G5TypeSpec type, G5CompatibilityMode compatibilityMode,
			boolean isServerEnvironment) {
		return getMetaObject(type, compatibilityMode);
	}

}
