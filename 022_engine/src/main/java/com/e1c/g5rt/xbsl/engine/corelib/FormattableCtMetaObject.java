/*
 * Declares the single compile-time member of the formattable type: a Presentation method that
 * takes a string format and returns a string. The descriptor is public as PRESENTATION_METH, and
 * the singleton's method list holds that same object. FormattableRtMetaObject builds its runtime
 * list from it.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class FormattableCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER=FormattableG5Type.INSTANCE;
	
	/**
	 * Number 0 pairs with case 0 in FormattableRtMetaObject.callMethodN. It must be initialized
	 * before INSTANCE, because building INSTANCE adds it to the list and ImmutableList.Builder
	 * throws on a null element.
	 */
	public static final ITypeCtMetaMethod PRESENTATION_METH=CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 0)
			.returns(StringG5Type.typeSet())
			.params(1).p("Format", "Формат", StringG5Type.typeSet())
			.build();
	
	public static final FormattableCtMetaObject INSTANCE=new FormattableCtMetaObject();
	
	private FormattableCtMetaObject() {};
	
	private final List<ITypeCtMetaMethod> methods=createMethodsList();
	
	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods=ImmutableList.builderWithExpectedSize(1);
		nonStaticMethods.add(PRESENTATION_METH);
		return nonStaticMethods.build();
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
