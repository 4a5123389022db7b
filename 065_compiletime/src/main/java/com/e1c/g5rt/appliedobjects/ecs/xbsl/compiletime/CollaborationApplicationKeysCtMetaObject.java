/*
 * Describes to the compiler the key-pair type: two writable properties, PublicKey and PrivateKey,
 * each typed as bytes, and three constructors, numbered 0 to 2, that take nothing, two strings, or
 * two byte values. The lists are built once while the singleton INSTANCE is created and are handed
 * out as immutable lists. The runtime object for this type reads these descriptions and routes
 * each property and constructor number to the matching implementation call.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationKeysG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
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
 * Compile-time meta object: {@link CollaborationApplicationKeysG5Type}.
 */
public final class CollaborationApplicationKeysCtMetaObject extends CompileMetaObjectBase {
    /**
     * Declared before INSTANCE because the instance field initializers read it through the static
     * factories; the reverse order would leave it null during construction.
     */
    public static final G5TypeSpec OWNER = CollaborationApplicationKeysG5Type.INSTANCE;
    public static final CollaborationApplicationKeysCtMetaObject INSTANCE = new CollaborationApplicationKeysCtMetaObject();

    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private CollaborationApplicationKeysCtMetaObject() {
        // singleton
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(2);
        // Neither property calls readonly(), so both accept assignment; the runtime setter casts
        // the assigned value to ByteString, in line with the bytes type declared here.
        properties.add(CtMetaPropBuilder.prop(OWNER, "PublicKey",
            "\u041e\u0442\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447", 0).types(
            G5TypeSet.typeSet(BytesG5Type.INSTANCE)).build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "PrivateKey",
            "\u0417\u0430\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447", 1).types(
            G5TypeSet.typeSet(BytesG5Type.INSTANCE)).build());
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        final var constructors = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(3);
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
        // Constructors 1 and 2 have the same parameter count and names and differ only in
        // parameter types, strings here and bytes below; the runtime create casts params the same
        // way for each number.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(2)
            .p("PublicKey", "\u041e\u0442\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447",
                StringG5Type.typeSet())
            .p("PrivateKey", "\u0417\u0430\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447",
                StringG5Type.typeSet())
            .build());
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 2).params(2)
            .p("PublicKey", "\u041e\u0442\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447",
                G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .p("PrivateKey", "\u0417\u0430\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447",
                G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .build());
        return constructors.build();
    }
}
