/*
 * Describes for the compiler what scripts may use on the absolute color type: one ToString method,
 * four read-only numeric channel properties and two constructors. Each entry carries an English
 * name, a Russian alias and an index. The single INSTANCE builds these lists once as immutable
 * lists. AbsoluteColorRtMetaObject reads them back and dispatches calls by those same indexes, so
 * an index here must match a case there.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.decoration.common.AbsoluteColorG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AbsoluteColorCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Must stay above INSTANCE because static fields initialize in textual order and the private
	 * constructor reads OWNER. If the two were swapped, every builder below would receive null.
	 */
	public static final G5TypeSpec OWNER = AbsoluteColorG5Type.INSTANCE;

	public static final AbsoluteColorCtMetaObject INSTANCE = new AbsoluteColorCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private AbsoluteColorCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		// Index 0 is the number AbsoluteColorRtMetaObject.callMethodN switches on. override marks
		// this entry as replacing the ToString declared on the base object type.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0).override(ObjectG5Type.INSTANCE).
				returns(StringG5Type.typeSet()).build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);
		// Indexes 0 to 3 map to the getPropertyN cases Red, Green, Blue and Alpha. All four are
		// readonly, which is why the runtime setter only throws.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Red", "Красный", 0).types(NumberG5Type.typeSet()).readonly().
				build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Green", "Зеленый", 1).types(NumberG5Type.typeSet()).readonly().
				build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Blue", "Синий", 2).types(NumberG5Type.typeSet()).readonly().
				build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Alpha", "Альфа", 3).types(NumberG5Type.typeSet()).readonly().
				build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(
				2);
		// Constructor 0 takes three numbers (red, green, blue) and constructor 1 adds alpha as a
		// fourth. Runtime create picks the implementation by this index, so index 0 goes to
		// constructorByRgb and index 1 to constructorByRgba.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(3).p("Red", "Красный", NumberG5Type.typeSet()).
				p("Green", "Зеленый", NumberG5Type.typeSet()).p("Blue", "Синий", NumberG5Type.typeSet()).build());
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(4).p("Red", "Красный", NumberG5Type.typeSet()).
				p("Green", "Зеленый", NumberG5Type.typeSet()).p("Blue", "Синий", NumberG5Type.typeSet()).p("Alpha",
						"Альфа", NumberG5Type.typeSet()).build());
		return constructors.build();
	}

}
