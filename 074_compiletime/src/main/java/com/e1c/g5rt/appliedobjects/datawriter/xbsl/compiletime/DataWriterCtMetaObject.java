/*
 * Describes, for the script compiler, what the data writer type exposes: seven instance methods,
 * one static method and two constructors. Each entry gets an English and a Russian name, an index
 * and a type set for every parameter. A single eagerly built INSTANCE assembles three immutable
 * lists once in its constructor, and the overridden getters return those same lists on every call.
 * Instance methods are numbered 0 to 6 and the static method continues with 7, while the
 * constructors are numbered separately as 0 and 1.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.datareader.common.ReadDataResultG5Type;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterG5Type;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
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

public final class DataWriterCtMetaObject extends CompileMetaObjectBase {
	/**
	 * Type spec that every method and constructor descriptor below is attached to.
	 */
	public static final G5TypeSpec OWNER = DataWriterG5Type.INSTANCE;
	/**
	 * Must stay below OWNER, because static fields initialize in textual order. Otherwise this
	 * constructor call would run the builders while OWNER is still null.
	 */
	public static final DataWriterCtMetaObject INSTANCE = new DataWriterCtMetaObject();
	
	/**
	 * Built once by the constructor and returned directly by the getters, so callers see the same
	 * list instance each time.
	 */
	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaMethod> staticMethods;
	private final List<CompileTimeMetaConstructor> ctors;
	
	private DataWriterCtMetaObject() {
		methods = createMethodsList();
		staticMethods = createStaticMethodsList();
		ctors = createConstructorList();
	}

	/**
	 * Each entry declares its parameter count with params and then makes one p call per parameter;
	 * for example, WriteString declares 3 and lists String, Encoding and LineSplitter. Only
	 * parameters whose type set comes from typeSetUndef get the trailing MetaUtilsCt.UNDEF
	 * argument.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size of 7 matches the number of methods added below; it is only a sizing
		// hint, not a limit.
		final ImmutableList.Builder<ITypeCtMetaMethod> methods = ImmutableList.builderWithExpectedSize(7);
		
		// Method Write
		methods.add(CtMetaMethodBuilder.meth(OWNER, "Write", "Записать", 0)
			.params(1)
			.p("Data", "Данные", G5TypeSet.typeSet(
					BytesG5Type.INSTANCE,
					ReadDataResultG5Type.INSTANCE))
			.build());
		
		// Method WriteByte
		methods.add(CtMetaMethodBuilder.meth(OWNER, "WriteByte", "ЗаписатьБайт", 1)
			.params(1)
			.p("Number", "Число", NumberG5Type.typeSet())
			.build());
		
		// Method WriteChars
		methods.add(CtMetaMethodBuilder.meth(OWNER, "WriteChars", "ЗаписатьСимволы", 2)
			.params(2)
			.p("String", "Строка", StringG5Type.typeSet())
			.p("Encoding", "Кодировка", G5TypeSet.typeSetUndef(
					StringG5Type.INSTANCE,
					EncodingG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		
		// Method WriteString
		methods.add(CtMetaMethodBuilder.meth(OWNER, "WriteString", "ЗаписатьСтроку", 3)
			.params(3)
			.p("String", "Строка", StringG5Type.typeSet())
			.p("Encoding", "Кодировка", G5TypeSet.typeSetUndef(
					StringG5Type.INSTANCE,
					EncodingG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.p("LineSplitter", "РазделительСтрок", G5TypeSet.typeSetUndef(
					StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		
		// Method WriteInt16
		methods.add(CtMetaMethodBuilder.meth(OWNER, "WriteInt16", "ЗаписатьЦелое16", 4)
			.params(2)
			.p("Number", "Число", NumberG5Type.typeSet())
			.p("BytesOrder", "ПорядокБайтов", G5TypeSet.typeSetUndef(
					BytesOrderG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		
		// Method WriteInt32
		methods.add(CtMetaMethodBuilder.meth(OWNER, "WriteInt32", "ЗаписатьЦелое32", 5)
			.params(2)
			.p("Number", "Число", NumberG5Type.typeSet())
			.p("BytesOrder", "ПорядокБайтов", G5TypeSet.typeSetUndef(
					BytesOrderG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		
		// Method WriteInt64
		methods.add(CtMetaMethodBuilder.meth(OWNER, "WriteInt64", "ЗаписатьЦелое64", 6)
			.params(2)
			.p("Number", "Число", NumberG5Type.typeSet())
			.p("BytesOrder", "ПорядокБайтов", G5TypeSet.typeSetUndef(
					BytesOrderG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
			
		return methods.build();
	}
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}
	
	/**
	 * Builds the one static method, WriteBytesOrderMark, indexed 7 so that it follows the instance
	 * methods. It takes a writable stream, an encoding given as an encoding value or a string, and
	 * a byte order, and it returns a writable stream. Its byte order type set is taken from the G5
	 * type of the LITTLE_ENDIAN constant rather than from a named type.
	 */
	private static List<ITypeCtMetaMethod> createStaticMethodsList() {
		final ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);
		
		// Static method WriteBytesOrderMark
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteBytesOrderMark", "ЗаписатьМеткуПорядкаБайтов", 7)
			.returns(G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
			.params(3)
			.p("Stream", "Поток", G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
			.p("Encoding", "Кодировка", G5TypeSet.typeSet(
					EncodingG5Type.INSTANCE,
					StringG5Type.INSTANCE))
			.p("BytesOrder", "ПорядокБайтов", G5TypeSet.typeSet(
					BytesOrderG5Enum.LITTLE_ENDIAN.getG5Type()))
			.build());
		
		return staticMethods.build();
	}
	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}
	
	/**
	 * Returns the same spec as OWNER, exposed as an instance method.
	 */
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	/**
	 * Builds two constructor overloads told apart by index: 0 takes only a writable stream, and 1
	 * takes the stream plus a data writer options object.
	 */
	private static List<CompileTimeMetaConstructor> createConstructorList() {
		final ImmutableList.Builder<CompileTimeMetaConstructor> ctors = ImmutableList.builderWithExpectedSize(2);
		
		ctors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
			.params(1)
			.p("Stream", "Поток", G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
			.build());
		
		ctors.add(CtMetaCtorBuilder.ctor(OWNER, 1)
			.params(2)
			.p("Stream", "Поток", G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
			.p("Options", "Настройки", G5TypeSet.typeSet(
					DataWriterOptionsG5Type.INSTANCE))
			.build());
		
		return ctors.build();
	}
}
