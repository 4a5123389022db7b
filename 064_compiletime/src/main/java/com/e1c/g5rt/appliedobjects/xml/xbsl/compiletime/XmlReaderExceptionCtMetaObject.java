/*
 * Describes the compile-time shape of the XML reader-exception type as seen by BSL code. The shape
 * consists of two read-only properties, XmlLineNumber and XmlColumnNumber, each given an English
 * and a Russian name. The properties are numbered 0 and 1. The list is built once inside the
 * singleton INSTANCE and returned unchanged by getPermanentMetaProperties.
 * XmlReaderExceptionRtMetaObject reuses INSTANCE at run time, so the numbers here must match its
 * getPropertyN switch.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderExceptionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * @see XmlReaderExceptionG5Type
 * @see XmlReaderExceptionRtMetaObject
 */
public final class XmlReaderExceptionCtMetaObject extends CompileMetaObjectBase
{

    /**
     * OWNER must be declared before INSTANCE. Static fields initialise in textual order, and the
     * INSTANCE constructor reads OWNER through createPropertiesList; in the reverse order it would
     * see null.
     */
    public static final G5TypeSpec OWNER = XmlReaderExceptionG5Type.INSTANCE;

    public static final XmlReaderExceptionCtMetaObject INSTANCE = new XmlReaderExceptionCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;

    private XmlReaderExceptionCtMetaObject()
    {
        properties = createPropertiesList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
        // Number 0 is the index that the runtime getter switches on. The type set from
        // typeSetUndef around NumberG5Type pairs with MetaUtilsRt.asNumUndef, which converts the
        // nullable Integer returned by the interface.
        properties.add(
                CtMetaPropBuilder.prop(OWNER, "XmlLineNumber", "НомерСтрокиXml", 0)
                        .types(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
                        .readonly()
                        .build());

        // Number 1 corresponds to case 1 in the runtime getter. The readonly() mark matches the
        // runtime setter, which throws for this number.
        properties.add(
                CtMetaPropBuilder.prop(OWNER, "XmlColumnNumber", "НомерКолонкиXml", 1)
                        .types(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
                        .readonly()
                        .build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    @Override
    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
