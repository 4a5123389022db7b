/*
 * Describes the XPathExpression type to the compiler. It has a read-only string property Value and
 * a read-only NamespacePrefixes property that is either Undefined or a string-to-string map. A
 * single constructor takes the same two values, with the prefixes optional. The indices given to
 * the properties and the constructor match the case numbers in XPathExpressionRtMetaObject, so the
 * two classes must change together.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathExpressionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class XPathExpressionCtMetaObject extends CompileMetaObjectBase
{

    public static final G5TypeSpec OWNER = XPathExpressionG5Type.INSTANCE;

    /**
     * INSTANCE must stay declared after OWNER. Creating it runs the instance field initializers
     * below, which read OWNER, and static fields initialize in text order. Swapping the two
     * declarations would build every entry with a null owner.
     */
    public static final XPathExpressionCtMetaObject INSTANCE = new XPathExpressionCtMetaObject();

    private XPathExpressionCtMetaObject()
    {
    }

    /**
     * Filled while INSTANCE is constructed; the index passed to prop(...) matches the case numbers
     * in XPathExpressionRtMetaObject.getPropertyN.
     */
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        ImmutableList.Builder<ITypeCtMetaProperty> builder;
        builder = ImmutableList.builderWithExpectedSize(2);

        /* Значение: Строка, только чтение */
        builder.add(CtMetaPropBuilder.prop(OWNER, "Value", "Значение", 0)
            .types(StringG5Type.typeSet())
            .readonly()
            .build());

        /* ПрефиксыПространствИмен: Неопределено | Соответствие из Строка, только чтение */
        builder.add(CtMetaPropBuilder.prop(OWNER, "NamespacePrefixes", "ПрефиксыПространствИмен", 1)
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
        builder = ImmutableList.builderWithExpectedSize(1);

        /* (Значение, ПрефиксыПространствИмен = Неопределено) */
        builder.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(2)
            .p("Value", "Значение", StringG5Type.typeSet())
            .p("NamespacePrefixes", "ПрефиксыПространствИмен", G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
            .build());

        return builder.build();
    }

}
