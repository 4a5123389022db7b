/*
 * Describes the JSON object read options type as the compiler sees it. It has five properties,
 * each with an English name, a Russian name, an index and an allowed type set, and one
 * parameterless constructor. The single shared instance builds both immutable lists once in its
 * private constructor, and the getters return those same lists. The property and constructor
 * indices assigned here are the numbers the runtime meta object switches on, so the two must
 * change together.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsReadOptionsG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class JsonObjectsReadOptionsCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Declared before INSTANCE so it is already set when the constructor's builders read it; with
	 * the two lines swapped, static initialization order would pass null as the owner.
	 */
	public static final G5TypeSpec OWNER = JsonObjectsReadOptionsG5Type.INSTANCE;
	public static final JsonObjectsReadOptionsCtMetaObject INSTANCE = new JsonObjectsReadOptionsCtMetaObject();

	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private JsonObjectsReadOptionsCtMetaObject() {
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(5);
		// Index 0 must match case 0 in the runtime property switches. The undef type set also
		// admits undefined, which the runtime turns into a null Boolean.
		properties.add(CtMetaPropBuilder.prop(OWNER, "IgnoreUnknownProperties", "ИгнорироватьНеизвестныеСвойства", 0)
				.types(G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE))
				.build());
		// The value is a readable map whose keys are types specialized to object-or-undefined and
		// whose values are maps from a string to a set of strings.
		properties.add(CtMetaPropBuilder.prop(OWNER, "PropertiesAliases", "ПсевдонимыСвойств", 1)
				.types(G5TypeSet.typeSet(
						ReadableMapG5Type.of(
								G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))),
								G5TypeSet.typeSet(MapG5Type.of(StringG5Type.typeSet(),
										G5TypeSet.typeSet(SetG5Type.of(StringG5Type.typeSet())))))))
				.build());
		// Plain Boolean type set without undefined, matching the primitive boolean accessor.
		properties.add(CtMetaPropBuilder.prop(OWNER, "IgnoreExtraDateTimeParts", "ИгнорироватьЛишниеЧастиДатыВремени", 2)
				.types(BooleanG5Type.typeSet())
				.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "InitializeMissingFields", "ИнициализироватьОтсутствующиеПоля", 3)
				.types(G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE))
				.build());
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "InitializeEmptyCollections", "ИнициализироватьПустыеКоллекции", 4)
				.types(G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE))
				.build());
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
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor index 0 takes no parameters; the runtime create method accepts only this
		// index.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
				.build());
		return constructors.build();
	}
	
	
}
