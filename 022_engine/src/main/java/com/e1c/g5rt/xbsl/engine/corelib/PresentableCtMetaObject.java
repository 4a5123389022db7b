/*
 * Declares, at compile time, the Presentable type's single method, Presentation, at index 0, as an
 * override of Object's Presentation returning a String. The descriptor is a public constant, and
 * the singleton INSTANCE wraps it in a one-element immutable list read by PresentableRtMetaObject.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PresentableCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = PresentableG5Type.INSTANCE;
	/**
	 * Presentation has index 0 here, although Object's Presentation sits at index 2; each meta
	 * object numbers its own methods from 0.
	 */
	public static final ITypeCtMetaMethod PRESENTATION_METH = CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 0)
		.override(ObjectG5Type.INSTANCE)		.returns(StringG5Type.typeSet())
		.build();
	/**
	 * INSTANCE must come after PRESENTATION_METH, because the constructor reads it during static
	 * initialization and a null would be rejected by the list builder.
	 */
	public static final PresentableCtMetaObject INSTANCE = new PresentableCtMetaObject();
	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		nonStaticMethods.add(PRESENTATION_METH);
		return nonStaticMethods.build();
	}

	private PresentableCtMetaObject() {
		this.methods = createMethodsList();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}
}
