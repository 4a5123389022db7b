/*
 * Describes the EmailTextPart type to the compiler. It has six read-only properties: the raw data,
 * the text, and its encoding, text kind, transport encoding and a parsing-error flag. It also has
 * one constructor with three parameters, the last two of which carry default values. It declares
 * no methods. The singleton INSTANCE builds the immutable property and constructor lists once, in
 * its private constructor, and returns them unchanged on every call.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextPartG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time-метаобъект для типа EmailTextPart.
 */
public final class EmailTextPartCtMetaObject extends CompileMetaObjectBase
{
    /**
     * OWNER is declared before INSTANCE because static fields initialize in text order and the
     * builders run from the constructor read OWNER. Swapping the two would hand those builders
     * null.
     */
    public final static G5TypeSpec OWNER = EmailTextPartG5Type.INSTANCE;

    /**
     * Экземпляр.
     */
    public final static EmailTextPartCtMetaObject INSTANCE = new EmailTextPartCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;
    private final List<CompileTimeMetaConstructor> ctors;

    private EmailTextPartCtMetaObject()
    {
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }

    // =================================================================================================================
    // Свойства.

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Ids are assigned 0 to 5 in the order of the add calls: Data 0, Encoding 1, Text 2,
        // TextKind 3, TransportEncoding 4, HasParsingErrors 5. Inserting or moving a property
        // renumbers everything after it.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(6);
        int pIdStart = 0;

        int pIdCur = pIdStart + 0;
        // Data is typed as a set holding only the Bytes type.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Data", "Данные", pIdCur++)
            .types(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .readonly()
            .build());
        // Encoding, TextKind and TransportEncoding are built with typeSetUndef, while Text uses
        // the plain string type set.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Encoding", "Кодировка", pIdCur++)
            .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Text", "Текст", pIdCur++)
            .types(StringG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "TextKind", "ВидТекста", pIdCur++)
            .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "TransportEncoding", "КодировкаПередачи", pIdCur++)
            .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "HasParsingErrors", "ЕстьОшибкиВРазборе", pIdCur++)
            .types(BooleanG5Type.typeSet())
            .readonly()
            .build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    // =================================================================================================================
    // Конструкторы.

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    /**
     * The same immutable ctors list is returned each time, seen through the wider
     * IParameterCollection element type.
     */
    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

        // Constructor number 0 declares three parameters. Text has no default value. TextKind
        // accepts either a string or an EmailTextKind value and defaults to PLAIN_TEXT. Encoding
        // is a string that defaults to "UTF-8". So a call passing only the text gets PLAIN_TEXT
        // and "UTF-8" for the other two.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
            .params(3)
            .p("Text", "Текст", StringG5Type.typeSet())
            .p("TextKind", "ВидТекста", G5TypeSet.typeSet(StringG5Type.INSTANCE, EmailTextKindG5Type.INSTANCE),
                EmailTextKindG5Enum.PLAIN_TEXT)
            .p("Encoding", "Кодировка", StringG5Type.typeSet(), "UTF-8")
            .build());

        return constructors.build();
    }

    // =================================================================================================================
}
