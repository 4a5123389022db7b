/*
 * Describes to the compiler the application parameters type: a ToString method overriding the base
 * object method, two writable properties, ApplicationId as a UUID and PublicKey as a string, and
 * two constructors, one empty and one taking both values. Like the other compile-time
 * descriptions, it is a singleton whose three immutable lists are built once during construction
 * of INSTANCE. The runtime object for this type takes its method, property and constructor lists
 * from this instance.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationParametersG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time meta object: {@link CollaborationApplicationParametersG5Type}.
 */
public final class CollaborationApplicationParametersCtMetaObject extends CompileMetaObjectBase {
    /**
     * Must be initialized before INSTANCE, since the constructor runs the static list factories
     * that pass OWNER to every builder.
     */
    public static final G5TypeSpec OWNER = CollaborationApplicationParametersG5Type.INSTANCE;
    public static final CollaborationApplicationParametersCtMetaObject INSTANCE = new CollaborationApplicationParametersCtMetaObject();

    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private CollaborationApplicationParametersCtMetaObject() {
        // singleton
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        final var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(1);
        // Method index 0 is the number the runtime callMethodN sends to the implementation's
        // toString; any other number falls into its default case and throws.
        nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "ToString", "\u0412\u0421\u0442\u0440\u043e\u043a\u0443", 0)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(2);
        // Unlike the read-only properties of the application type, these have no readonly() call,
        // and PublicKey is typed as a string here while the key-pair type declares it as bytes.
        properties.add(CtMetaPropBuilder.prop(OWNER, "ApplicationId",
            "\u0418\u0434\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f", 0).types(
            UuidG5Type.typeSet()).build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "PublicKey",
            "\u041e\u0442\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447", 1).types(
            StringG5Type.typeSet()).build());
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
        final var constructors = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(2);
        // Constructor 0 has no parameters; constructor 1 takes the UUID first and the string
        // second, the order in which the runtime create reads params[0] and params[1].
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(2)
            .p("ApplicationId", "\u0418\u0434\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f",
                UuidG5Type.typeSet())
            .p("PublicKey", "\u041e\u0442\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b\u044e\u0447",
                StringG5Type.typeSet())
            .build());
        return constructors.build();
    }
}
