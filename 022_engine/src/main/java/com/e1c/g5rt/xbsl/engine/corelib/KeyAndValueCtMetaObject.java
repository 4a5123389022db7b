/*
 * Describes the KeyAndValue type at compile time: one ToString method, two read-only properties
 * Key and Value, and one two-argument constructor. The property types and the constructor's
 * parameter types use the same type variables, KeyType and ValueType, which links what a pair is
 * built from to what its properties return. The single INSTANCE builds the three immutable lists
 * once, and the getters hand them out as they are; the indices given to the builders are the ones
 * KeyAndValueRtMetaObject switches on.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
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
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class KeyAndValueCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = KeyAndValueG5Type.INSTANCE;

	/**
	 * Must stay after OWNER, because static fields initialise in text order and the constructor's
	 * builders read OWNER.
	 */
	public static final KeyAndValueCtMetaObject INSTANCE = new KeyAndValueCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private KeyAndValueCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(1);
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0)
						.override(ObjectG5Type.INSTANCE)
						.returns(StringG5Type.typeSet())
						.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// Property indices 0 and 1 are a range separate from method indices and are matched by
		// getPropertyN on the runtime side.
		var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(2);
		// Because of readonly, the runtime setPropertyN has no case for either property.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Key", "Ключ", 0)
						.types(MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
						.readonly()
						.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Value", "Значение", 1)
						.types(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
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

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		var constructors = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(1);
		// The type variable names here must equal those of the Key and Value properties to keep
		// constructor arguments and property types linked.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
						.params(2)
						.p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
						.p("Value", "Значение", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
						.build());
		return constructors.build();
	}
}
