/*
 * Describes to the compiler, as one shared instance, the script-visible shape of the collaboration
 * application type: a ToString method that overrides the base object method and returns a string,
 * and two read-only properties, Id typed as a UUID and Name typed as a string. Both lists are
 * built once while INSTANCE is constructed and are returned as is by the getters. The runtime
 * object for this type builds its lists from this instance and switches on the same numbers, so
 * the indices given here decide which implementation call runs.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time meta object: {@link CollaborationApplicationG5Type}.
 */
public final class CollaborationApplicationCtMetaObject extends CompileMetaObjectBase {
    /**
     * OWNER must stay declared above INSTANCE: it is not a compile-time constant, so if INSTANCE
     * came first, its field initializers would run the list factories while OWNER was still null.
     */
    public static final G5TypeSpec OWNER = CollaborationApplicationG5Type.INSTANCE;
    public static final CollaborationApplicationCtMetaObject INSTANCE = new CollaborationApplicationCtMetaObject();

    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private CollaborationApplicationCtMetaObject() {
        // singleton
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        final var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(1);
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
        // Index 0 for Id and 1 for Name are the numbers the runtime getPropertyN switches on, and
        // readonly() matches the runtime setter rejecting every number.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Id", "\u0418\u0434", 0)
            .types(UuidG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Name", "\u0418\u043c\u044f", 1)
            .types(StringG5Type.typeSet())
            .readonly()
            .build());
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
}
