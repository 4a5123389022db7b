/*
 * Declares, at compile time, what scripts may use on the XML reader type: 37 instance methods, 10
 * read-only properties and 2 constructors. Each entry has an English name, a Russian name, a
 * numeric ordinal and the type sets of its parameters and result. The private constructor builds
 * the three lists once through the method, property and constructor builders. It stores them as
 * immutable lists in the singleton INSTANCE, and the overriding getters return those same lists on
 * every call. INSTANCE is built during static initialization, so OWNER and
 * ATTRIBUTEVALUEASBOOLEAN_METH must be set before it, which their textual order guarantees.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlNodeKindG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderOptionsG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XmlReaderXPathExpressionG5Type;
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
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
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

/**
 * Meta-object of XmlReader.
 */
public final class XmlReaderCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Type every descriptor below is registered against, passed first to each meth, prop and ctor
	 * call. It must be declared before INSTANCE, because Java runs static initializers in textual
	 * order and the constructor reads it.
	 */
	public static final G5TypeSpec OWNER = XmlReaderG5Type.INSTANCE;

	/**
	 * The only method descriptor exposed as a public constant. The method list adds this same
	 * object by reference at slot 25, and its ordinal 25 matches that slot. Name has no fourth p
	 * argument, while Namespace carries MetaUtilsCt.UNDEF, the same pattern as the other by-name
	 * attribute readers.
	 */
	public static final ITypeCtMetaMethod ATTRIBUTEVALUEASBOOLEAN_METH = CtMetaMethodBuilder
		.meth(OWNER, "AttributeValueAsBoolean", "ЗначениеАтрибутаКакБулево", 25)
		.returns(BooleanG5Type.typeSet())
		.params(2)
		.p("Name", "Имя", StringG5Type.typeSet())
		.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
		.build();

	// Singleton
	public static final XmlReaderCtMetaObject INSTANCE = new XmlReaderCtMetaObject();

	//------------------------------------------------------------------------------------------------------------------------------------

	private final List<ITypeCtMetaMethod> methods;
	/**
	 * Set once by the constructor, like methods, and never reassigned. Each holds the
	 * ImmutableList returned by its create method, so the getters hand it out as is.
	 */
	private final List<ITypeCtMetaProperty> properties;
	/**
	 * Holds two entries, which take the source either as a string or as a readable stream.
	 */
	private final List<CompileTimeMetaConstructor> ctors;


	/**
	 * Private, so INSTANCE is the only instance this class creates. The three create methods are
	 * static and independent of each other, so their order here does not change the result.
	 */
	private XmlReaderCtMetaObject() {
		// Runs once, while INSTANCE is being initialized, and reads OWNER and
		// ATTRIBUTEVALUEASBOOLEAN_METH, both already set by then.
		methods = createMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	//------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		// Returns the list built in the constructor. Because it is immutable, callers cannot add
		// or remove entries, and every call sees the same 37 descriptors.
		return methods;
	}

	/**
	 * Builds the instance methods in ordinal order, so each descriptor's fourth meth argument
	 * equals its list position, from 0 to 36, as the numbered comments show. params(n) gives the
	 * count of p calls that follow. A fourth p argument appears only on trailing parameters, such
	 * as MetaUtilsCt.UNDEF for Namespace and MetaUtilsCt.SKIP for TimeZone.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		// 37 matches the number of add calls below. Guava treats it only as a capacity hint, so it
		// affects allocation, not the built list.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(37);

		// 0
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Next", "Следующий", 0)
				.returns(BooleanG5Type.typeSet())
				.build()
		);

		// 1
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Skip", "Пропустить", 1)
				.returns(BooleanG5Type.typeSet())
				.build()
		);

		// 2
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "NextTo", "СледующийДо", 2)
				.returns(BooleanG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 3
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "NextByXPathExpression", "СледующийПоВыражениюXPath", 3)
				.returns(BooleanG5Type.typeSet())
				.params(1)
				.p("Expression", "Выражение", typeSet(XmlReaderXPathExpressionG5Type.INSTANCE))
				.build()
		);

		// 4
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsBytes", "ПрочитатьСодержимоеКакБайты", 4)
				.returns(typeSet(BytesG5Type.INSTANCE))
				.build()
		);

		// 5
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsBytesBase64", "ПрочитатьСодержимоеКакБайтыBase64", 5)
				.returns(typeSet(BytesG5Type.INSTANCE))
				.build()
		);

		// 6
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsBoolean", "ПрочитатьСодержимоеКакБулево", 6)
				.returns(BooleanG5Type.typeSet())
				.build()
		);

		// 7
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsTime", "ПрочитатьСодержимоеКакВремя", 7)
				.returns(TimeG5Type.typeSet())
				.build()
		);

		// 8
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsDate", "ПрочитатьСодержимоеКакДату", 8)
				.returns(DateG5Type.typeSet())
				.build()
		);

		// 9
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsDateTime", "ПрочитатьСодержимоеКакДатаВремя", 9)
				.returns(DateTimeG5Type.typeSet())
				.build()
		);

		// 10
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsDuration", "ПрочитатьСодержимоеКакДлительность", 10)
				.returns(DurationG5Type.typeSet())
				.build()
		);

		// 11
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsInstant", "ПрочитатьСодержимоеКакМомент", 11)
				.returns(InstantG5Type.typeSet())
				.params(1)
				.p("TimeZone", "ЧасовойПояс", typeSet(TimeZoneG5Type.INSTANCE), MetaUtilsCt.SKIP)
				.build()
		);

		// 12
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsNumber", "ПрочитатьСодержимоеКакЧисло", 12)
				.returns(NumberG5Type.typeSet())
				.build()
		);

		// 13
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsString", "ПрочитатьСодержимоеКакСтроку", 13)
				.returns(StringG5Type.typeSet())
				.build()
		);

		// 14
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ReadContentAsUuid", "ПрочитатьСодержимоеКакУуид", 14)
				.returns(UuidG5Type.typeSet())
				.build()
		);

		// 15
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "IsEmptyElement", "ЭтоПустойЭлемент", 15)
				.returns(BooleanG5Type.typeSet())
				.build()
		);

		// 16
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeCount", "КоличествоАтрибутов", 16)
				.returns(NumberG5Type.typeSet())
				.build()
		);

		// 17
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeLocalName", "ЛокальноеИмяАтрибута", 17)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Index", "Индекс", NumberG5Type.typeSet())
				.build()
		);

		// 18
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeName", "ИмяАтрибута", 18)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Index", "Индекс", NumberG5Type.typeSet())
				.build()
		);

		// 19
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeNamespace", "ПространствоИменАтрибута", 19)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Index", "Индекс", NumberG5Type.typeSet())
				.build()
		);

		// 20
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributePrefix", "ПрефиксАтрибута", 20)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Index", "Индекс", NumberG5Type.typeSet())
				.build()
		);

		// 21
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueByIndex", "ЗначениеАтрибутаПоИндексу", 21)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Index", "Индекс", NumberG5Type.typeSet())
				.build()
		);

		// 22
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValue", "ЗначениеАтрибута", 22)
				.returns(typeSetUndef(StringG5Type.INSTANCE))
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 23
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsBytes", "ЗначениеАтрибутаКакБайты", 23)
				.returns(typeSet(BytesG5Type.INSTANCE))
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 24
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsBytesBase64", "ЗначениеАтрибутаКакБайтыBase64", 24)
				.returns(typeSet(BytesG5Type.INSTANCE))
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 25
		nonStaticMethods.add(ATTRIBUTEVALUEASBOOLEAN_METH);

		// 26
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsTime", "ЗначениеАтрибутаКакВремя", 26)
				.returns(TimeG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 27
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsDate", "ЗначениеАтрибутаКакДата", 27)
				.returns(DateG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 28
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsDateTime", "ЗначениеАтрибутаКакДатаВремя", 28)
				.returns(DateTimeG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 29
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsDuration", "ЗначениеАтрибутаКакДлительность", 29)
				.returns(DurationG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 30
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsInstant", "ЗначениеАтрибутаКакМомент", 30)
				.returns(InstantG5Type.typeSet())
				.params(3)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.p("TimeZone", "ЧасовойПояс", typeSet(TimeZoneG5Type.INSTANCE), MetaUtilsCt.SKIP)
				.build()
		);

		// 31
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsInstant", "ЗначениеАтрибутаКакМомент", 31)
				.returns(InstantG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("TimeZone", "ЧасовойПояс", typeSet(TimeZoneG5Type.INSTANCE))
				.build()
		);

		// 32
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsNumber", "ЗначениеАтрибутаКакЧисло", 32)
				.returns(NumberG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 33
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AttributeValueAsUuid", "ЗначениеАтрибутаКакУуид", 33)
				.returns(UuidG5Type.typeSet())
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build()
		);

		// 34
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "NamespaceDeclarationCount", "КоличествоОбъявленийПространствИмен", 34)
				.returns(NumberG5Type.typeSet())
				.build()
		);

		// 35
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "NamespaceDeclarationPrefix", "ПрефиксОбъявленияПространстваИмен", 35)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Index", "Индекс", NumberG5Type.typeSet())
				.build()
		);

		// 36
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "NamespaceDeclaration", "ОбъявлениеПространстваИмен", 36)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Index", "Индекс", NumberG5Type.typeSet())
				.build()
		);

		// Two descriptors share the name AttributeValueAsInstant, so names in this list are not
		// unique. Ordinal 30 takes Name, then Namespace with UNDEF and TimeZone with SKIP. Ordinal
		// 31 takes Name and a TimeZone with no fourth argument. AttributeValue declares its result
		// with typeSetUndef, unlike AttributeValueByIndex.
		return nonStaticMethods.build();
	}

	//------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		// Works like the method getter: the ten property descriptors are built once and always
		// returned as the same immutable list.
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	/**
	 * Builds ten properties whose ordinals, 0 to 9, match their list positions. Every one is
	 * marked readonly, so none is declared writable here. NodeKind and XmlVersion use
	 * typeSetUndef, while the rest use a plain type set.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// 10 equals the number of add calls, and like the method list it is a capacity hint only.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(10);

		// 0
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 0)
				.types(StringG5Type.typeSet())
				.readonly()
				.build()
		);

		// 1
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "LocalName", "ЛокальноеИмя", 1)
				.types(StringG5Type.typeSet())
				.readonly()
				.build()
		);

		// 2
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Value", "Значение", 2)
				.types(StringG5Type.typeSet())
				.readonly()
				.build()
		);

		// 3
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "NodeKind", "ВидУзла", 3)
				.types(typeSetUndef(XmlNodeKindG5Type.INSTANCE))
				.readonly()
				.build()
		);

		// 4
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Prefix", "Префикс", 4)
				.types(StringG5Type.typeSet())
				.readonly()
				.build()
		);

		// 5
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Namespace", "ПространствоИмен", 5)
				.types(StringG5Type.typeSet())
				.readonly()
				.build()
		);

		// 6
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "HasValue", "ИмеетЗначение", 6)
				.types(BooleanG5Type.typeSet())
				.readonly()
				.build()
		);

		// 7
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "HasName", "ИмеетИмя", 7)
				.types(BooleanG5Type.typeSet())
				.readonly()
				.build()
		);

		// 8
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Standalone", "Автономный", 8)
				.types(BooleanG5Type.typeSet())
				.readonly()
				.build()
		);

		// 9
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "XmlVersion", "ВерсияXml", 9)
				.types(typeSetUndef(StringG5Type.INSTANCE))
				.readonly()
				.build()
		);

		// build() yields the immutable list that the constructor stores in the properties field.
		return properties.build();
	}

	//------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		// The declared element type, IParameterCollection, is wider than the
		// CompileTimeMetaConstructor the list holds, which the covariant wildcard allows.
		return ctors;
	}

	/**
	 * Builds two constructors with ordinals 0 and 1. Both take Source first and an Options
	 * parameter marked MetaUtilsCt.SKIP. Their Source types differ: String for 0, ReadableStream
	 * for 1. Only 1 adds Encoding, which accepts an Encoding value or a string and has
	 * EncodingG5Enum.UTF8 as its fourth argument.
	 */
	private static List<CompileTimeMetaConstructor> createConstructorList() {
		// 2 matches the two add calls below.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);

		// 0
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(2)
				.p("Source", "Источник", StringG5Type.typeSet())
				.p("Options", "Настройки", typeSet(XmlReaderOptionsG5Type.INSTANCE), MetaUtilsCt.SKIP)
				.build()
		);

		// 1
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 1)
				.params(3)
				.p("Source", "Источник", typeSet(ReadableStreamG5Type.INSTANCE))
				.p("Options", "Настройки", typeSet(XmlReaderOptionsG5Type.INSTANCE), MetaUtilsCt.SKIP)
				.p("Encoding", "Кодировка", typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8)
				.build()
		);

		// List order follows add order, so index 0 is the string-source form and index 1 the
		// stream-source form, each matching its ordinal.
		return constructors.build();
	}
}
