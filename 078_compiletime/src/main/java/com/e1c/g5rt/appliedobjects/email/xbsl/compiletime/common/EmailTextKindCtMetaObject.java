/*
 * Compile-time description of the email text kind type: it declares one static lookup method and
 * one read-only string property, both numbered 0, and exposes them through immutable lists built
 * once for the singleton INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time метаобъект вида текста письма.
 */
public final class EmailTextKindCtMetaObject extends CompileMetaObjectBase {

    public G5TypeSpec owner() {
        return OWNER;
    }

    /** Владелец */
    public static final G5TypeSpec OWNER = EmailTextKindG5Type.INSTANCE;

    /** Конструктор. */
    private EmailTextKindCtMetaObject() {
    }

    /** Экземпляр метаобъекта. */
    public static final EmailTextKindCtMetaObject INSTANCE = new EmailTextKindCtMetaObject();

    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        return this.staticMethods;
    }

    /**
     * Instance initializers run while the static INSTANCE is constructed, which works only because
     * OWNER is declared before INSTANCE; swapping the two declarations would build these
     * descriptors with a null owner.
     */
    private final List<ITypeCtMetaMethod> staticMethods = createStaticMethodsList();

    private static List<ITypeCtMetaMethod> createStaticMethodsList() {
        final ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);
        // Method 0 takes one string parameter, and its return set admits undefined besides the
        // text kind, so a content type with no matching kind can yield undefined.
        staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ByContentType", "ПоТипуСодержимого", 0)
            .returns(G5TypeSet.typeSetUndef(EmailTextKindG5Type.INSTANCE))
            .params(1)
            .p("ContentType", "ТипСодержимого", StringG5Type.typeSet())
            .build());
        return staticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);
        // Property 0 is a read-only string, so scripts can read ContentType but never assign it.
        properties.add(CtMetaPropBuilder.prop(OWNER, "ContentType", "ТипСодержимого", 0)
            .types(StringG5Type.typeSet())
            .readonly()
            .build());
        return properties.build();
    }
}
