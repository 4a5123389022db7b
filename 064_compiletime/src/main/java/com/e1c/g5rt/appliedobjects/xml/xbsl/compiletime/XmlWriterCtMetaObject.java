/*
 * Declares, for the script compiler, the members of the XML writer type: thirty-four instance
 * methods and one constructor. Each descriptor has a parameter list and, for optional parameters,
 * a default, and each method also has an English and a Russian name and an index. The single
 * INSTANCE builds both lists once in its private constructor, and the getters hand out those same
 * immutable lists. Each method descriptor comes from a CtMetaMethodBuilder chain: meth names the
 * owner, both names and the index, returns sets the result type set, params gives the parameter
 * count, each p adds one parameter, and build finishes it.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterOptionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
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
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Singleton metadata object: the class is final and its constructor private, so INSTANCE is the
 * only object of it.
 */
public final class XmlWriterCtMetaObject extends CompileMetaObjectBase
{

  /**
   * Type that every descriptor here is registered against. Java initializes static fields in
   * textual order, and WRITEATTRIBUTEINSTANT_METH and INSTANCE both read this during static
   * initialization, so it must stay declared above them.
   */
  public static final G5TypeSpec OWNER = XmlWriterG5Type.INSTANCE;
  /**
   * The index-8 overload, held in a public constant so other code can refer to this descriptor
   * directly. It takes four parameters, the last two optional with undefined as default, so
   * WriteAttributeInstant(name, value) leaves TimeZone and Namespace undefined. It must stay above
   * INSTANCE: otherwise it would still be null when the constructor adds it, and
   * ImmutableList.Builder.add rejects null with a NullPointerException.
   */
  public static final ITypeCtMetaMethod WRITEATTRIBUTEINSTANT_METH =
CtMetaMethodBuilder.meth(OWNER, "WriteAttributeInstant", "ЗаписатьАтрибутМомент", 8)
      .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
      .params(4)
      .p("Name", "Имя", StringG5Type.typeSet())
      .p("Value", "Значение", InstantG5Type.typeSet())
      .p("TimeZone", "ЧасовойПояс", G5TypeSet.typeSetUndef(TimeZoneG5Type.INSTANCE), MetaUtilsCt.UNDEF)
      .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
      .build();

  /**
   * Declared after OWNER and WRITEATTRIBUTEINSTANT_METH because its constructor reads both while
   * the class initializes.
   */
  public static final XmlWriterCtMetaObject INSTANCE = new XmlWriterCtMetaObject();

  /**
   * Instance method descriptors in index order, 0 through 33; immutable and built once.
   */
  private final List<ITypeCtMetaMethod> methods;
  /**
   * Constructor descriptors; holds a single entry.
   */
  private final List<CompileTimeMetaConstructor> ctors;

  private XmlWriterCtMetaObject()
  {
    // Both lists are built eagerly here, so any error from a builder chain surfaces while INSTANCE
    // is being created during class initialization.
    methods = createMethodsList();
    ctors = createConstructorList();
  }

  private static List<ITypeCtMetaMethod> createMethodsList()
  {
    // The expected size of 34 matches indices 0 through 33 added below. It only presizes the
    // builder, so adding a method without changing it still works.
    ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(34);
    // Attribute writers at indices 0 to 11 take a name, a value of one value type and a namespace,
    // and they declare the writer type itself as their result. The namespace is optional with
    // undefined as default in all of them except index 9, and params states the count of the p
    // calls that follow.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttribute", "ЗаписатьАтрибут", 0)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", StringG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeBytes", "ЗаписатьАтрибутБайты", 1)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    // Same parameter types as WriteAttributeBytes at index 1; only the names and the index tell
    // the two apart.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeBytesBase64", "ЗаписатьАтрибутБайтыBase64", 2)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeBoolean", "ЗаписатьАтрибутБулево", 3)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", BooleanG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeTime", "ЗаписатьАтрибутВремя", 4)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", TimeG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeDate", "ЗаписатьАтрибутДата", 5)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", DateG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeDateTime", "ЗаписатьАтрибутДатаВремя", 6)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", DateTimeG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeDuration", "ЗаписатьАтрибутДлительность", 7)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", DurationG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    // Index 8 is taken from the shared constant rather than a fresh builder chain, which keeps the
    // list in index order.
    nonStaticMethods.add(WRITEATTRIBUTEINSTANT_METH);
    // Second WriteAttributeInstant overload with the same names: it has three parameters and no
    // TimeZone, and its Namespace is a required string with no default, unlike the Namespace of
    // every other attribute writer here.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeInstant", "ЗаписатьАтрибутМомент", 9)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", InstantG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", StringG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeUuid", "ЗаписатьАтрибутУуид", 10)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", UuidG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteAttributeNumber", "ЗаписатьАтрибутЧисло", 11)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Value", "Значение", NumberG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    // Indices 12 to 31 write content rather than attributes. Their parameters are all required
    // except in WriteStartElement, WriteEndElement and WriteInstant.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteRaw", "ЗаписатьБезОбработки", 12)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", StringG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteProcessingInstruction", "ЗаписатьИнструкциюОбработки", 13)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(2)
        .p("Target", "Цель", StringG5Type.typeSet())
        .p("Data", "Данные", StringG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteComment", "ЗаписатьКомментарий", 14)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Comment", "Комментарий", StringG5Type.typeSet())
        .build());
    // Namespace and AddIndents are both optional, so WriteStartElement(name) alone is a complete
    // call.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteStartElement", "ЗаписатьНачалоЭлемента", 15)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(3)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .p("AddIndents", "ДобавлятьОтступы", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    // The only parameter is optional, so a call with no arguments matches this descriptor.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteEndElement", "ЗаписатьКонецЭлемента", 16)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("AddIndents", "ДобавлятьОтступы", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    // No params call, so the method is declared with zero parameters while still returning the
    // writer type set.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteStartDocument", "ЗаписатьНачалоДокумента", 17)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteCDataSection", "ЗаписатьСекциюCData", 18)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Data", "Данные", StringG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteNamespaceMapping", "ЗаписатьСоответствиеПространстваИмен", 19)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(2)
        .p("Prefix", "Префикс", StringG5Type.typeSet())
        .p("Namespace", "ПространствоИмен", StringG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteEntityReference", "ЗаписатьСсылкуНаСущность", 20)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("ReferenceName", "ИмяСсылки", StringG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteText", "ЗаписатьТекст", 21)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Text", "Текст", StringG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteBytes", "ЗаписатьБайты", 22)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteBytesBase64", "ЗаписатьБайтыBase64", 23)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteBoolean", "ЗаписатьБулево", 24)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", BooleanG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteTime", "ЗаписатьВремя", 25)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", TimeG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteDate", "ЗаписатьДату", 26)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", DateG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteDateTime", "ЗаписатьДатаВремя", 27)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", DateTimeG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteDuration", "ЗаписатьДлительность", 28)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", DurationG5Type.typeSet())
        .build());
    // Like the index-8 attribute overload, TimeZone here is optional and defaults to undefined.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteInstant", "ЗаписатьМомент", 29)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(2)
        .p("Value", "Значение", InstantG5Type.typeSet())
        .p("TimeZone", "ЧасовойПояс", G5TypeSet.typeSetUndef(TimeZoneG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteUuid", "ЗаписатьУуид", 30)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", UuidG5Type.typeSet())
        .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteNumber", "ЗаписатьЧисло", 31)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(1)
        .p("Value", "Значение", NumberG5Type.typeSet())
        .build());
    // Built with neither returns nor params, so this descriptor carries no declared result type
    // and no parameters, unlike every other method in the list.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteEndDocument", "ЗаписатьКонецДокумента", 32)
        .build());
    // The last three parameters are optional and default to undefined. SystemId and PublicId use
    // the same text for their English and Russian names.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteDocumentType", "ЗаписатьТипДокумента", 33)
        .returns(G5TypeSet.typeSet(XmlWriterG5Type.INSTANCE))
        .params(4)
        .p("Name", "Имя", StringG5Type.typeSet())
        .p("InternalSubset", "ВнутреннееПодмножество", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .p("SystemId", "SystemId", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .p("PublicId", "PublicId", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build());
    // Guava's build yields an immutable list, so callers of getPermanentMetaMethods cannot add,
    // remove or replace descriptors; such attempts throw UnsupportedOperationException.
    return nonStaticMethods.build();
  }

  /**
   * Returns the list built in the constructor, so every call yields the same object.
   */
  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
  {
    return methods;
  }

  /**
   * Not an override; returns the same OWNER constant that every descriptor was built with.
   */
  public G5TypeSpec owner()
  {
    return OWNER;
  }

  /**
   * Exposes the constructor descriptors as parameter collections; every call returns the list
   * built once in the constructor.
   */
  @Override
  public List<? extends IParameterCollection> getMetaConstructors()
  {
    return ctors;
  }

  /**
   * Builds the only constructor descriptor, with index 0.
   */
  private static List<CompileTimeMetaConstructor> createConstructorList()
  {
    // Expected size 1 matches the single constructor added below.
    ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
    // Stream is required and must be a writable stream. Options defaults to MetaUtilsCt.SKIP
    // rather than UNDEF. Encoding accepts either an encoding enum value or a string and defaults
    // to EncodingG5Enum.UTF8, so creating a writer with only a stream uses that encoding.
    constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
        .params(3)
        .p("Stream", "Поток", G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
        .p("Options", "Настройки", G5TypeSet.typeSet(XmlWriterOptionG5Type.INSTANCE), MetaUtilsCt.SKIP)
        .p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8)
        .build());
    // Immutable, like the method list, so getMetaConstructors hands out a list callers cannot
    // change.
    return constructors.build();
  }
}
