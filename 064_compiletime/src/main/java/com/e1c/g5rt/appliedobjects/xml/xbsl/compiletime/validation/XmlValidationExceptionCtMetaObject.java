/*
 * Declares, for the compiler, the two read-only properties of an XML validation exception: the
 * line number at index 0 and the column number at index 1, each typed Number or Undefined. The
 * list is built once in the private constructor of the shared INSTANCE and exposed unchanged.
 * XmlValidationExceptionRtMetaObject reads the list and answers by the same indices.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationExceptionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class XmlValidationExceptionCtMetaObject
        extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = XmlValidationExceptionG5Type.INSTANCE;
    /**
     * INSTANCE follows OWNER so the property builders see a non-null owner during class
     * initialization.
     */
    public static final XmlValidationExceptionCtMetaObject INSTANCE = new XmlValidationExceptionCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;

    private XmlValidationExceptionCtMetaObject() {
        this.properties = createPropertiesList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
        // Unlike the validation error type, line comes before column here, so the indices of the
        // two types are not interchangeable.
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "XmlLineNumber", "НомерСтрокиXml", 0)
                .types(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "XmlColumnNumber", "НомерКолонкиXml", 1)
                .types(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
                .readonly()
                .build());
        return properties.build();
    }

    @Override public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override public G5TypeSpec owner() {
        return OWNER;
    }

}
