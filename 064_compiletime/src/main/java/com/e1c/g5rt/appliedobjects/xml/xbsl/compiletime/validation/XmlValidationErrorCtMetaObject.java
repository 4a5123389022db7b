/*
 * Describes, for the compiler, the three read-only properties of a schema validation error: a
 * string message, and column and line numbers typed as Number or Undefined. A single shared
 * INSTANCE builds the list once. XmlValidationErrorRtMetaObject derives its runtime properties
 * from this list, so the index passed to each prop call is the case number its getPropertyN switch
 * must answer.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationErrorG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Ошибка валидации XML с помощью схемы. */
public final class XmlValidationErrorCtMetaObject
        extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = XmlValidationErrorG5Type.INSTANCE;
    /**
     * OWNER is declared above INSTANCE so that it is already set when the constructor's
     * createPropertiesList reads it. Swapping the two lines would pass null as the owner during
     * class initialization.
     */
    public static final XmlValidationErrorCtMetaObject INSTANCE = new XmlValidationErrorCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;

    private XmlValidationErrorCtMetaObject() {
        this.properties = createPropertiesList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "Message", "Сообщение", 0)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        // Index 1 is the column and index 2 is the line, and the runtime switch relies on this
        // order.
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "XmlColumnNumber", "НомерКолонкиXml", 1)
                .types(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "XmlLineNumber", "НомерСтрокиXml", 2)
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
