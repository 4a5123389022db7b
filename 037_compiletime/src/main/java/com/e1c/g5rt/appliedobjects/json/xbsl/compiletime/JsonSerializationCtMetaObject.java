/*
 * Declares the compile-time signatures of the JSON serialization object's six methods: two
 * ReadObject overloads, ReadMap, ReadArray and two WriteObject overloads, each with English and
 * Russian names, parameter type sets and, where declared, a return type set. Each signature is
 * built with meth and carries an index from 0 to 5, and the runtime counterpart dispatches calls
 * by that same index, so renumbering here must be mirrored in its switch. The single INSTANCE
 * builds the immutable list once in its constructor and returns it from getPermanentMetaMethods.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import static com.e1c.g5rt.types.G5TypeSet.emptyTypeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.set;

import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsReadOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsWriteOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonSerializationG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.CollectionG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public final class JsonSerializationCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Type every signature below is attached to; the runtime object reports this same value as its
	 * owner.
	 */
	public static final G5TypeSpec OWNER = JsonSerializationG5Type.INSTANCE;

	// meta methods
	public static final ITypeCtMetaMethod WRITEOBJECT3_METH = meth(OWNER, "WriteObject", "ЗаписатьОбъект", 4).params(3)
			.p("Stream", "Поток", typeSet(WritableStreamG5Type.INSTANCE))
			.p("Value", "Значение", typeSetUndef(ObjectG5Type.INSTANCE))
			.p("Options", "Настройки", typeSet(JsonObjectsWriteOptionsG5Type.INSTANCE), MetaUtilsCt.SKIP)
			.build();
	/**
	 * Unlike index 4 above, which takes a destination stream and declares no return type, index 5
	 * has no stream and declares a string return.
	 */
	public static final ITypeCtMetaMethod WRITEOBJECT2_METH = meth(OWNER, "WriteObject", "ЗаписатьОбъект", 5)
			.returns(StringG5Type.typeSet()).params(2)
			.p("Value", "Значение", typeSetUndef(ObjectG5Type.INSTANCE))
			.p("Options", "Настройки", typeSet(JsonObjectsWriteOptionsG5Type.INSTANCE), MetaUtilsCt.SKIP)
			.build();

	/**
	 * Must stay below OWNER and both WRITEOBJECT fields: static fields initialize in textual
	 * order, and the constructor adds those fields to the list, where a still-null value would
	 * make ImmutableList.Builder.add throw.
	 */
	public static final JsonSerializationCtMetaObject INSTANCE = new JsonSerializationCtMetaObject();
	
	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size of 6 matches the six add calls below.
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(6);
		// Generic overload: the return is the type variable ObjectType, tied through the Type
		// parameter's parameterized Type, so a call states its result type; the type parameter is
		// declared with an empty bound set.
		nonStaticMethods.add(meth(OWNER, "ReadObject", "ПрочитатьОбъект", 0).returns(set(G5TypeVariable.typeVariable("ObjectType")))
				.params(4)
				.p("Source", "Источник", typeSet(ReadableStreamG5Type.INSTANCE, StringG5Type.INSTANCE))
				.p("Type", "Тип", set(G5ParameterizedType.parameterized(TypeG5Type.INSTANCE,
						Arrays.asList(set(G5TypeVariable.typeVariable("ТипОбъекта"))))))
				.p("Options", "Настройки", typeSet(JsonObjectsReadOptionsG5Type.INSTANCE), MetaUtilsCt.SKIP)
				.p("Encoding", "Кодировка", typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8)
				.genParams(new Term[] { Term.term("ObjectType", "ТипОбъекта") }, new IGenericSpec.GenBounds[] { new IGenericSpec.GenBounds(emptyTypeSet(), false) }).build());
		// Non-generic overload: returns an undefined-or-Object value, and its Type parameter, a
		// collection of Type, is marked SKIP like Options.
		nonStaticMethods.add(meth(OWNER, "ReadObject", "ПрочитатьОбъект", 1).returns(typeSetUndef(ObjectG5Type.INSTANCE))
				.params(4)
				.p("Source", "Источник", typeSet(ReadableStreamG5Type.INSTANCE, StringG5Type.INSTANCE))
				.p("Type", "Тип", typeSet(CollectionG5Type.of(typeSet(TypeG5Type.INSTANCE.specialize(typeSetUndef(ObjectG5Type.INSTANCE))))),
						MetaUtilsCt.SKIP)
				.p("Options", "Настройки", typeSet(JsonObjectsReadOptionsG5Type.INSTANCE), MetaUtilsCt.SKIP)
				.p("Encoding", "Кодировка", typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8).build());
		// Returns a map keyed by strings, with undefined-or-Object values; Source takes a readable
		// stream or a string.
		nonStaticMethods.add(meth(OWNER, "ReadMap", "ПрочитатьСоответствие", 2)
				.returns(typeSet(MapG5Type.of(StringG5Type.typeSet(), typeSetUndef(ObjectG5Type.INSTANCE)))).params(2)
				.p("Source", "Источник", typeSet(ReadableStreamG5Type.INSTANCE, StringG5Type.INSTANCE))
				.p("Encoding", "Кодировка", typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8).build());
		// Same Source and Encoding as ReadMap, but returns an array of undefined-or-Object items.
		nonStaticMethods.add(meth(OWNER, "ReadArray", "ПрочитатьМассив", 3)
				.returns(typeSet(ArrayG5Type.of(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)))).params(2)
				.p("Source", "Источник", typeSet(ReadableStreamG5Type.INSTANCE, StringG5Type.INSTANCE))
				.p("Encoding", "Кодировка", typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8).build());

		// The shared WriteObject fields go last, keeping indexes 4 and 5 after the read methods.
		nonStaticMethods.add(WRITEOBJECT3_METH);
		nonStaticMethods.add(WRITEOBJECT2_METH);
		return nonStaticMethods.build();
	}

	/**
	 * Private, so INSTANCE is the only object and the list is built once.
	 */
	private JsonSerializationCtMetaObject() {
		super();
		methods = createMethodsList();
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
