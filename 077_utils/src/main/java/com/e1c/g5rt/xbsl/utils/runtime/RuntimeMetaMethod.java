/*
 * Gives runtime method descriptors the compile-time method metadata, so both phases share one
 * description of the owner, name, visibility and parameters. A descriptor can copy an existing
 * compile-time method or be built from its parts. A shared default-value getter is also provided.
 */
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaMethod;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;

import java.util.List;

public abstract class RuntimeMetaMethod
			extends BslCtMetaMethod
			implements ITypeRtMetaMethod
{
	/**
	 * Created once and shared. Every call to it returns Skipped.INSTANCE, not a new object.
	 */
	private static final BslMetaParameter.IDefaultValueGetter SKIPPED_GETTER = () -> {return Skipped.INSTANCE;};

	/**
	 * The copy takes the owner, name, visibility, parameters, and the override and abstract flags.
	 * It does not take any return types, which RuntimeMetaFunction handles itself.
	 */
	public RuntimeMetaMethod(BslCtMetaMethod method)
	{
		super(method.owner(), method.getNameTerm(), method.getVisibilityScope(),
				method.getParams(), method.isOverride(),
				method.isAbstract());
	}

	public RuntimeMetaMethod(G5TypeSpec owner, Term name, List<BslMetaParameter> params)
	{
		super(owner, name, params);
	}

	public RuntimeMetaMethod(G5TypeSpec owner, Term name, VisibilityScope visibilityScope,
					List<BslMetaParameter> params)
	{
		super(owner, name, visibilityScope, params);
	}

	/**
	 * Lets subclasses give an optional parameter the Skipped marker as its default value, using
	 * the shared getter.
	 */
	protected static BslMetaParameter.IDefaultValueGetter skippedValue()
	{
		return SKIPPED_GETTER;
	}
}
