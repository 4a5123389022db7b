/*
 * Extends the compile-time environment part for runtime use. getMetaObject is narrowed to return
 * IMetaObject, and both added methods default to null, so a part overrides only what it supports.
 */
package com.e1c.g5rt.appliedobjects.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;

public interface IBslEnvironmentPart
	extends ICtEnvironmentPart
{

	@Override
	@Nullable IMetaObject getMetaObject(G5TypeSpec type, G5CompatibilityMode compatibilityMode);

	/**
	 * The default returns null for every object, so this part reports no type unless it overrides
	 * this.
	 */
	@Nullable
	default IG5Type getObjectType(Object object)
	{
		return null;
	}

	/**
	 * The default null means this part offers no G5AppliedException for the given
	 * RuntimeException.
	 */
	@Nullable
	default G5AppliedException wrapException(RuntimeException ex, IBslProcess caller)
	{
		return null;
	}

}
