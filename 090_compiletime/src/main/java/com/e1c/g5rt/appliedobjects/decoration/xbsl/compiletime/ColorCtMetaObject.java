/*
 * Gives the compiler the color type's single script-visible member: ToString with index 0, which
 * overrides the base object's method and returns a string. Unlike the absolute color and font
 * descriptions, it defines no property or constructor lists here.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.decoration.common.ColorG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ColorCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Must precede INSTANCE, since the private constructor builds the method list from OWNER
	 * during static initialization.
	 */
	public static final G5TypeSpec OWNER = ColorG5Type.INSTANCE;

	public static final ColorCtMetaObject INSTANCE = new ColorCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private ColorCtMetaObject() {
		this.methods = createMethodsList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0).override(ObjectG5Type.INSTANCE).
				returns(StringG5Type.typeSet()).build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

}
