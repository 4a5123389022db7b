/*
 * Declares for compile time the members shared by enum values: Presentation and ToString, both
 * returning strings, and a read-only numeric Index. Presentation overrides PresentableG5Type and
 * ToString overrides ObjectG5Type. The singleton builds the immutable lists once. EnumRtMetaObject
 * builds its runtime lists from them and dispatches on the numbers given here.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.EnumG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class EnumCtMetaObject extends CompileMetaObjectBase  {
	/**
	 * OWNER must stay above INSTANCE. Building INSTANCE runs the list initializers, which read
	 * OWNER, and a later declaration would still be null then.
	 */
	public static final G5TypeSpec OWNER=EnumG5Type.INSTANCE;
	
	public static final EnumCtMetaObject INSTANCE=new EnumCtMetaObject();
	
	private EnumCtMetaObject() {};
	
	private final List<ITypeCtMetaMethod> methods=createMethodsList();
	
	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods=ImmutableList.builderWithExpectedSize(2);
		// Number 0 pairs with case 0 (presentation) in EnumRtMetaObject.callMethodN. It is marked
		// as overriding the Presentation declared by PresentableG5Type.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 0)
				.override(PresentableG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());
		// Number 1 pairs with case 1 (toString). It is marked as overriding ToString from
		// ObjectG5Type.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 1)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());
		return nonStaticMethods.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}
	
		
	private final List<ITypeCtMetaProperty> properties=createPropertiesList();
	
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties=ImmutableList.builderWithExpectedSize(1);
		// Index is declared with the number type. EnumRtMetaObject returns the implementation's
		// value through MetaUtilsRt.asNum.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Index", "Индекс", 0)
				.types(NumberG5Type.typeSet())
				.readonly()
				.build());
		return properties.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}
}
