/*
 * Describes the XPathSearch type to the compiler: five methods, two read-only properties and one
 * constructor, each with an English name, a Russian name and a fixed index. Each query method
 * takes one Source, which may be a readable stream or an XML DOM node. They differ only in the
 * shape of the result: a node array, one node or Undefined, a string-keyed map of node arrays, or
 * an array of node arrays. Expression must be an XPathExpression value, and Parameters is a
 * string-to-string map or Undefined. The indices match the case numbers in
 * XPathSearchRtMetaObject.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathExpressionG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathSearchG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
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

public final class XPathSearchCtMetaObject extends CompileMetaObjectBase
{

    public static final G5TypeSpec OWNER = XPathSearchG5Type.INSTANCE;

    /**
     * Declared after OWNER because building it runs the method, property and constructor
     * initializers, which all read OWNER, and Java initializes static fields in text order.
     */
    public static final XPathSearchCtMetaObject INSTANCE = new XPathSearchCtMetaObject();

    private XPathSearchCtMetaObject()
    {
    }

    /**
     * The constructor is private and INSTANCE is the only instance, so these lists are built once
     * per class load.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        ImmutableList.Builder<ITypeCtMetaMethod> builder;
        // The expected size of 5 matches the five entries added below; it is only a capacity hint.
        builder = ImmutableList.builderWithExpectedSize(5);

        /* Найти(Источник): массив узлов */
        builder.add(CtMetaMethodBuilder.meth(OWNER, "Find", "Найти", 0).returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(XmlDomNodeG5Type.INSTANCE)))).params(1)
            .p("Source", "Источник", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE, XmlDomNodeG5Type.INSTANCE))
            .build());

        /* НайтиПервый(Источник): узел или Неопределено */
        builder.add(CtMetaMethodBuilder.meth(OWNER, "FindFirst", "НайтиПервый", 1).returns(G5TypeSet.typeSetUndef(XmlDomNodeG5Type.INSTANCE)).params(1)
            .p("Source", "Источник", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE, XmlDomNodeG5Type.INSTANCE))
            .build());

        /* НайтиКакСоответствие(Источник): соответствие строки массиву узлов */
        builder.add(CtMetaMethodBuilder.meth(OWNER, "FindAsMap", "НайтиКакСоответствие", 2).returns(G5TypeSet.typeSet(ReadableMapG5Type.of(StringG5Type.typeSet(), G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(XmlDomNodeG5Type.INSTANCE)))))).params(1)
            .p("Source", "Источник", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE, XmlDomNodeG5Type.INSTANCE))
            .build());

        /* НайтиКакМассив(Источник): массив массивов узлов */
        builder.add(CtMetaMethodBuilder.meth(OWNER, "FindAsArray", "НайтиКакМассив", 3).returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(XmlDomNodeG5Type.INSTANCE)))))).params(1)
            .p("Source", "Источник", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE, XmlDomNodeG5Type.INSTANCE))
            .build());

        /* УстановитьПараметр(Имя, Значение) */
        builder.add(CtMetaMethodBuilder.meth(OWNER, "SetParameter", "УстановитьПараметр", 4).params(2)
            .p("Name", "Имя", StringG5Type.typeSet())
            .p("Value", "Значение", StringG5Type.typeSet())
            .build());

        // The indices 0 to 4 given to meth(...) are the case numbers in
        // XPathSearchRtMetaObject.callMethodN, so reordering or inserting entries means updating
        // both classes.
        return builder.build();
    }

    /**
     * Returns the same immutable list on every call; XPathSearchRtMetaObject builds its runtime
     * methods from it.
     */
    @Override public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        ImmutableList.Builder<ITypeCtMetaProperty> builder;
        // Parameters allows Undefined to match the optional constructor argument, while Expression
        // has no Undefined option.
        builder = ImmutableList.builderWithExpectedSize(2);

        /* Выражение, только чтение */
        builder.add(CtMetaPropBuilder.prop(OWNER, "Expression", "Выражение", 0)
            .types(G5TypeSet.typeSet(XPathExpressionG5Type.INSTANCE))
            .readonly()
            .build());

        /* Параметры: Неопределено | Соответствие из Строка, только чтение */
        builder.add(CtMetaPropBuilder.prop(OWNER, "Parameters", "Параметры", 1)
            .types(G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())))
            .readonly()
            .build());

        return builder.build();
    }

    @Override public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    @Override public List<? extends IParameterCollection> getMetaConstructors()
    {
        return this.ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        ImmutableList.Builder<CompileTimeMetaConstructor> builder;
        // Parameters takes MetaUtilsCt.UNDEF as its default, so a search can be created from an
        // expression alone.
        builder = ImmutableList.builderWithExpectedSize(1);

        /* (Выражение, Параметры = Неопределено) */
        builder.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(2)
            .p("Expression", "Выражение", G5TypeSet.typeSet(XPathExpressionG5Type.INSTANCE))
            .p("Parameters", "Параметры", G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
            .build());

        return builder.build();
    }

}
