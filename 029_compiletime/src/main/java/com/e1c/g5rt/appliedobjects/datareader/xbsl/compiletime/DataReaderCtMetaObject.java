/*
 * Describes, for the compiler, what scripts may call on the data reader type: eleven instance
 * methods and two constructors, each with an English name, a Russian name, an ordinal, and the
 * type sets of its result and parameters. The private constructor of the INSTANCE singleton builds
 * both Guava immutable lists once. getPermanentMetaMethods and getMetaConstructors then hand out
 * those same lists. Within each list, entries are added in ordinal order, 0 to 10 for methods and
 * 0 to 1 for constructors.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderG5Type;
import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderOptionsG5Type;
import com.e1c.g5rt.appliedobjects.datareader.common.ReadDataResultG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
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

public final class DataReaderCtMetaObject
	extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = DataReaderG5Type.INSTANCE;
	
	/**
	 * OWNER is declared above INSTANCE, so Java's textual static initialization has already set it
	 * when this constructor's builders read it. If the two were swapped, every method and
	 * constructor would be built with a null owner.
	 */
	public static final DataReaderCtMetaObject INSTANCE = new DataReaderCtMetaObject();
	
	private final List<ITypeCtMetaMethod> methods;
	
	private final List<CompileTimeMetaConstructor> ctors;
	
	private DataReaderCtMetaObject()
	{
		methods = createMethodsList();
		ctors = createConstructorList();
	}
	
	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		CtMetaMethodBuilder b;
		// The expected size 11 matches the eleven entries added below. It is only a capacity hint,
		// so adding a twelfth entry still works.
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(11);
		
		// meth takes the owner, the English name, the Russian name and the ordinal. In every
		// entry, the number passed to params equals the count of p calls that follow. Entries with
		// no parameters skip params entirely.
		b = CtMetaMethodBuilder.meth(OWNER, "Read", "Прочитать", 0)
			.returns(G5TypeSet.typeSet(ReadDataResultG5Type.INSTANCE)).params(1);
		// Each optional parameter pairs a typeSetUndef set with MetaUtilsCt.UNDEF as its default
		// argument.
		b.p("Count", "Количество", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		b = CtMetaMethodBuilder.meth(OWNER, "ReadTo", "ПрочитатьДо", 1)
			.returns(G5TypeSet.typeSet(ReadDataResultG5Type.INSTANCE)).params(2);
		// Marker accepts either one string or a readable array of strings. Unlike Encoding after
		// it, it is declared without a default argument.
		b.p("Marker", "Маркер", //
			G5TypeSet.typeSet(
				StringG5Type.INSTANCE,
				ReadableArrayG5Type.of(StringG5Type.typeSet())
			));
		b.p("Encoding", "Кодировка", //
			G5TypeSet.typeSetUndef(StringG5Type.INSTANCE, EncodingG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		// ReadByte takes no parameters. Its result, like the ReadIntNN results, uses typeSetUndef,
		// whereas ReadCharacters and ReadLine return a plain string type set.
		b = CtMetaMethodBuilder.meth(OWNER, "ReadByte", "ПрочитатьБайт", 2)
			.returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE));
		nonStaticMethods.add(b.build());
		
		b = CtMetaMethodBuilder.meth(OWNER, "ReadCharacters", "ПрочитатьСимволы", 3)
			.returns(StringG5Type.typeSet()).params(2);
		b.p("Count", "Количество", //
			G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		b.p("Encoding", "Кодировка", //
			G5TypeSet.typeSetUndef(StringG5Type.INSTANCE, EncodingG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		b = CtMetaMethodBuilder.meth(OWNER, "ReadLine", "ПрочитатьСтроку", 4)
			.returns(StringG5Type.typeSet()).params(2);
		b.p("Encoding", "Кодировка", //
			G5TypeSet.typeSetUndef(StringG5Type.INSTANCE, EncodingG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		// LineSplitter has the same string-or-array-of-strings shape as Marker but, being second
		// and optional, gets the UNDEF default.
		b.p("LineSplitter", "РазделительСтрок", //
			G5TypeSet
				.typeSetUndef(StringG5Type.INSTANCE, ReadableArrayG5Type.of(StringG5Type.typeSet())), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		// ReadInt16, ReadInt32 and ReadInt64 share one shape: an optional BytesOrder parameter and
		// a typeSetUndef number result. Only their names and ordinals 5, 6 and 7 differ.
		b = CtMetaMethodBuilder.meth(OWNER, "ReadInt16", "ПрочитатьЦелое16", 5)
			.returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE)).params(1);
		b.p("BytesOrder", "ПорядокБайтов", //
			G5TypeSet.typeSetUndef(BytesOrderG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		b = CtMetaMethodBuilder.meth(OWNER, "ReadInt32", "ПрочитатьЦелое32", 6)
			.returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE)).params(1);
		b.p("BytesOrder", "ПорядокБайтов", //
			G5TypeSet.typeSetUndef(BytesOrderG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		b = CtMetaMethodBuilder.meth(OWNER, "ReadInt64", "ПрочитатьЦелое64", 7)
			.returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE)).params(1);
		b.p("BytesOrder", "ПорядокБайтов", //
			G5TypeSet.typeSetUndef(BytesOrderG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		// Skip and SkipTo return a plain number type set, not the typeSetUndef form used by the
		// read methods above.
		b = CtMetaMethodBuilder.meth(OWNER, "Skip", "Пропустить", 8).returns(NumberG5Type.typeSet()).params(1);
		b.p("Count", "Количество", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		b = CtMetaMethodBuilder.meth(OWNER, "SkipTo", "ПропуститьДо", 9).returns(NumberG5Type.typeSet()).params(2);
		b.p("Marker", "Маркер", //
			G5TypeSet.typeSet(
				StringG5Type.INSTANCE,
				ReadableArrayG5Type.of(StringG5Type.typeSet())
			));
		b.p("Encoding", "Кодировка", //
			G5TypeSet.typeSetUndef(StringG5Type.INSTANCE, EncodingG5Type.INSTANCE), MetaUtilsCt.UNDEF);
		nonStaticMethods.add(b.build());
		
		// IsReadCompleted takes no parameters and returns a boolean type set.
		b = CtMetaMethodBuilder.meth(OWNER, "IsReadCompleted", "ЧтениеЗавершено", 10).returns(BooleanG5Type.typeSet());
		nonStaticMethods.add(b.build());
		
		return nonStaticMethods.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}
	
	public G5TypeSpec owner()
	{
		return OWNER;
	}
	
	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return ctors;
	}
	
	/**
	 * Builds two constructor overloads, ordinals 0 and 1. The second adds an Options parameter
	 * typed as DataReaderOptionsG5Type, the type described by DataReaderOptionsCtMetaObject.
	 * Neither parameter has a default, so each overload has a fixed arity of one or two.
	 */
	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		CtMetaCtorBuilder cb;
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
		
		cb = CtMetaCtorBuilder.ctor(OWNER, 0).params(1);
		cb.p("Stream", "Поток", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE));
		constructors.add(cb.build());
		
		cb = CtMetaCtorBuilder.ctor(OWNER, 1).params(2);
		cb.p("Stream", "Поток", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE));
		cb.p("Options", "Настройки", G5TypeSet.typeSet(DataReaderOptionsG5Type.INSTANCE));
		constructors.add(cb.build());
		
		return constructors.build();
	}
	
}
