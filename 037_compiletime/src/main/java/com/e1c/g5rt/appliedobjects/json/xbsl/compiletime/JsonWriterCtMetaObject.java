/*
 * Declares, for the compiler, what the JSON writer type looks like to scripts: its instance
 * methods with English and Russian names, parameter types and return types, and one constructor
 * taking a stream, optional writer options and an encoding. Static fields are initialized in
 * textual order, so OWNER and WRITENULL_METH are set before INSTANCE runs the private constructor.
 * That constructor builds both immutable lists once. Callers read them through
 * getPermanentMetaMethods and getMetaConstructors, and each descriptor carries a number that
 * identifies the member within its list.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.JsonWriterG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class JsonWriterCtMetaObject extends CompileMetaObjectBase {
	/**
	 * Runs while INSTANCE is being initialized. Both builders read OWNER, and the method list also
	 * reads WRITENULL_METH, so those fields must stay declared above INSTANCE or they would still
	 * be null here.
	 */
	private JsonWriterCtMetaObject() {
		this.methods = createMethodsList();
		this.ctors = createConstructorList();
	}

	public static final G5TypeSpec OWNER = JsonWriterG5Type.INSTANCE;

	/**
	 * Kept as a public constant and added last with number 9. It is the one-argument WriteNull
	 * overload, separate from the parameterless one numbered 7.
	 */
	public static final ITypeCtMetaMethod WRITENULL_METH = CtMetaMethodBuilder
			.meth(JsonWriterCtMetaObject.OWNER, "WriteNull", "ЗаписатьNull", 9) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
			.params(1)
			.p("PropertyName", "ИмяСвойства", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build();

	public static final JsonWriterCtMetaObject INSTANCE = new JsonWriterCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// Ten descriptors are added, numbered 0 to 9 in insertion order, and every one declares
		// the writer type as its return type.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(10);
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteRaw", "ЗаписатьБезОбработки", 0) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.params(1)
				.p("Text", "Текст", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WriteObjectStart", "ЗаписатьНачалоОбъекта", 1) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WriteObjectEnd", "ЗаписатьКонецОбъекта", 2) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WriteArrayStart", "ЗаписатьНачалоМассива", 3) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WriteArrayEnd", "ЗаписатьКонецМассива", 4) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WritePropertyName", "ЗаписатьИмяСвойства", 5) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.params(1)
				.p("PropertyName", "ИмяСвойства", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
				.build());

		// First Write overload, number 6, takes a single value; the accepted set lists the scalar
		// types that can be written and is built through typeSetUndef.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Write", "Записать", 6) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.params(1)
				.p("Value", "Значение", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE, //$NON-NLS-1$
						NumberG5Type.INSTANCE,
						BooleanG5Type.INSTANCE,
						DateTimeG5Type.INSTANCE,
						InstantG5Type.INSTANCE,
						DateG5Type.INSTANCE,
						TimeG5Type.INSTANCE,
						DurationG5Type.INSTANCE,
						BytesG5Type.INSTANCE,
						UuidG5Type.INSTANCE,
						VersionG5Type.INSTANCE))
				.build());

		// Parameterless WriteNull, number 7; it shares its names with WRITENULL_METH and differs
		// from it only in parameter count.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WriteNull", "ЗаписатьNull", 7) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.build());

		// Second Write overload, number 8. The params(2) call must match the two p entries: the
		// property name first, then a value from the same type set as number 6.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Write", "Записать", 8) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(G5TypeSet.typeSet(JsonWriterG5Type.INSTANCE))
				.params(2)
				.p("PropertyName", "ИмяСвойства", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
				.p("Value", "Значение", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE, //$NON-NLS-1$
						NumberG5Type.INSTANCE,
						BooleanG5Type.INSTANCE,
						DateTimeG5Type.INSTANCE,
						InstantG5Type.INSTANCE,
						DateG5Type.INSTANCE,
						TimeG5Type.INSTANCE,
						DurationG5Type.INSTANCE,
						BytesG5Type.INSTANCE,
						UuidG5Type.INSTANCE,
						VersionG5Type.INSTANCE))
				.build());

		nonStaticMethods.add(WRITENULL_METH);

		return nonStaticMethods.build();
	}

	/**
	 * Returns the list built once in the constructor; as an ImmutableList it cannot be changed by
	 * callers.
	 */
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * The same type that every method and constructor descriptor in this class is registered
	 * under.
	 */
	public G5TypeSpec owner() {
		return OWNER;
	}

	private final List<CompileTimeMetaConstructor> ctors;

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor number 0. Stream is required, WriterOptions defaults to MetaUtilsCt.SKIP,
		// and Encoding accepts either an encoding value or a string, with EncodingG5Enum.UTF8 as
		// its default.
		constructors.add(CtMetaCtorBuilder
				.ctor(OWNER, 0)
				.params(3)
				.p("Stream", "Поток", G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE)) //$NON-NLS-1$ //$NON-NLS-2$
				.p("WriterOptions", "НастройкиЗаписи", G5TypeSet.typeSet(JsonWriterOptionsG5Type.INSTANCE), //$NON-NLS-1$ //$NON-NLS-2$
						MetaUtilsCt.SKIP)
				.p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, //$NON-NLS-1$
						StringG5Type.INSTANCE), EncodingG5Enum.UTF8)
				.build());

		return constructors.build();
	}
}
