/*
 * Declares for the compiler what scripts may use on the absolute font type: a ToString override,
 * six read-only properties (a string name, a numeric size and four boolean style flags) and one
 * six-argument constructor. The INSTANCE singleton builds these immutable lists once.
 * AbsoluteFontRtMetaObject converts them and dispatches by the indexes given here, so the numbers
 * in both files must agree.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.decoration.common.AbsoluteFontG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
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

public final class AbsoluteFontCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Kept above INSTANCE because static initializers run in textual order and the builders below
	 * read OWNER while INSTANCE is being constructed.
	 */
	public static final G5TypeSpec OWNER = AbsoluteFontG5Type.INSTANCE;

	public static final AbsoluteFontCtMetaObject INSTANCE = new AbsoluteFontCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private AbsoluteFontCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		// Index 0 here is case 0 of AbsoluteFontRtMetaObject.callMethodN.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0).override(ObjectG5Type.INSTANCE).
				returns(StringG5Type.typeSet()).build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(6);
		// Indexes 0 to 5 follow the order of the getPropertyN cases; for example, index 1 (Size)
		// is case 1 and is returned through asNum.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 0).types(StringG5Type.typeSet()).readonly().
				build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Size", "Размер", 1).types(NumberG5Type.typeSet()).readonly().
				build());
		// The style flags are typed Boolean, and readonly on every entry leaves the runtime
		// setPropertyN with no valid case.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Bold", "Полужирный", 2).types(BooleanG5Type.typeSet()).
				readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Italic", "Наклонный", 3).types(BooleanG5Type.typeSet()).
				readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Underline", "Подчеркивание", 4).types(BooleanG5Type.typeSet()).
				readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Strikeout", "Зачеркивание", 5).types(BooleanG5Type.typeSet()).
				readonly().build());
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
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// params(6) gives the parameter count that the following six p calls fill. Name and Size
		// have no default value, while Bold, Italic, Underline and Strikeout each take false as
		// their default. Runtime create reads these back as params[0] to params[5] in this order.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(6).p("Name", "Имя", StringG5Type.typeSet()).
				p("Size", "Размер", NumberG5Type.typeSet()).p("Bold", "Полужирный", BooleanG5Type.typeSet(),
						Boolean.valueOf(false)).p("Italic", "Наклонный", BooleanG5Type.typeSet(),
								Boolean.valueOf(false)).p("Underline", "Подчеркивание", BooleanG5Type.typeSet(),
										Boolean.valueOf(false)).p("Strikeout", "Зачеркивание",
												BooleanG5Type.typeSet(), Boolean.valueOf(false)).build());
		return constructors.build();
	}

}
