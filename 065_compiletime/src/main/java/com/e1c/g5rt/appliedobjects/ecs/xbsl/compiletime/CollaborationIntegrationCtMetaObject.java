/*
 * Describes to the compiler the collaboration integration type named by OWNER: a ToString method
 * and nine read-only properties. Both lists are built once by the private constructor of the
 * shared INSTANCE. They are returned as immutable lists from getPermanentMetaMethods and
 * getPermanentMetaProperties. Each entry pairs an English name with a Russian one, plus an ordinal
 * numbered from 0 in insertion order.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationIntegrationG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;

public final class CollaborationIntegrationCtMetaObject extends CompileMetaObjectBase {
    /**
     * OWNER must stay above INSTANCE. Static fields initialize in textual order and the
     * constructor's builders read OWNER, which would otherwise still be null.
     */
    public static final G5TypeSpec OWNER = CollaborationIntegrationG5Type.INSTANCE;
    public static final CollaborationIntegrationCtMetaObject INSTANCE = new CollaborationIntegrationCtMetaObject();

    private final java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> methods;
    private final java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> properties;

    /**
     * The constructor runs once, while INSTANCE is initialized; as it has no other caller, every
     * user shares these lists.
     */
    private CollaborationIntegrationCtMetaObject() {
        methods = createMethodsList();
        properties = createPropertiesList();
    }

    private static java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> createMethodsList() {
        final com.google.common.collect.ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> nonStaticMethods = com.google.common.collect.ImmutableList.builderWithExpectedSize(1);
        // ToString has ordinal 0 and no parameters, and override names the Object type.
        nonStaticMethods.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0).override(com.e1c.g5rt.types.base.ObjectG5Type.INSTANCE).returns(com.e1c.g5rt.types.base.StringG5Type.typeSet())
        .build());

        return nonStaticMethods.build();
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> createPropertiesList() {
        // The capacity hint of 9 equals the number of properties added below.
        final com.google.common.collect.ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> properties = com.google.common.collect.ImmutableList.builderWithExpectedSize(9);
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Id", "Ид", 0).types(com.e1c.g5rt.types.base.UuidG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 1).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Key", "Ключ", 2).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Active", "Активно", 3).types(com.e1c.g5rt.types.base.BooleanG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "ExternalSystemKind", "ВидВнешнейСистемы", 4).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        // ExternalSystemParameters is a readable map from string keys to string values.
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "ExternalSystemParameters", "ПараметрыВнешнейСистемы", 5).types(com.e1c.g5rt.types.G5TypeSet.typeSet(com.e1c.g5rt.types.collections.ReadableMapG5Type.of(com.e1c.g5rt.types.base.StringG5Type.typeSet(), com.e1c.g5rt.types.base.StringG5Type.typeSet()))).readonly()
        .build());

        // Participants holds UUIDs in a readable array; in the conversation type, the matching
        // property is named ParticipantIds.
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Participants", "Участники", 6).types(com.e1c.g5rt.types.G5TypeSet.typeSet(com.e1c.g5rt.types.collections.ReadableArrayG5Type.of(com.e1c.g5rt.types.base.UuidG5Type.typeSet()))).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "EndPointNavigationLink", "НавигационнаяСсылкаТочкиПодключения", 7).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        // Ordinal 8 is the last one. A new property would take ordinal 9, and the expected-size
        // hint would rise to 10.
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "MessageEditingAvailable", "ДоступноРедактированиеСообщения", 8).types(com.e1c.g5rt.types.base.BooleanG5Type.typeSet()).readonly()
        .build());

        return properties.build();
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public G5TypeSpec owner() {
        // Returns the same static OWNER that was used to build every entry above.
        return OWNER;
    }
}
