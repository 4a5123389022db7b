/*
 * Describes to the compiler the collaboration conversation type named by OWNER: a single ToString
 * method and eight read-only properties. The private constructor fills both immutable lists once
 * for the shared INSTANCE. CollaborationConversationRtMetaObject derives its runtime lists from
 * them. Each entry's trailing integer is the ordinal that the runtime switches dispatch on, so
 * adding, removing or reordering entries here has to be matched in that class.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;

public final class CollaborationConversationCtMetaObject extends CompileMetaObjectBase {
    /**
     * OWNER must precede INSTANCE. Static fields initialize in textual order and the constructor's
     * builders read OWNER, which would otherwise still be null.
     */
    public static final G5TypeSpec OWNER = CollaborationConversationG5Type.INSTANCE;
    public static final CollaborationConversationCtMetaObject INSTANCE = new CollaborationConversationCtMetaObject();

    private final java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> methods;
    private final java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> properties;

    private CollaborationConversationCtMetaObject() {
        methods = createMethodsList();
        properties = createPropertiesList();
    }

    private static java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> createMethodsList() {
        final com.google.common.collect.ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> nonStaticMethods = com.google.common.collect.ImmutableList.builderWithExpectedSize(1);
        // ToString is ordinal 0, the only case that callMethodN in the runtime class handles;
        // override names the Object type.
        nonStaticMethods.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0).override(com.e1c.g5rt.types.base.ObjectG5Type.INSTANCE).returns(com.e1c.g5rt.types.base.StringG5Type.typeSet())
        .build());

        return nonStaticMethods.build();
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> createPropertiesList() {
        // The hint of 8 equals the number of properties added below, and it affects only initial
        // capacity.
        final com.google.common.collect.ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> properties = com.google.common.collect.ImmutableList.builderWithExpectedSize(8);
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Id", "Ид", 0).types(com.e1c.g5rt.types.base.UuidG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Title", "Заголовок", 1).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Key", "Ключ", 2).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Visible", "Видимость", 3).types(com.e1c.g5rt.types.base.BooleanG5Type.typeSet()).readonly()
        .build());

        // Kind is typed with the conversation kind type rather than one of the base types used by
        // the other properties.
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Kind", "Вид", 4).types(com.e1c.g5rt.types.G5TypeSet.typeSet(com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Type.INSTANCE)).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "IntegrationId", "ИдИнтеграции", 5).types(com.e1c.g5rt.types.base.UuidG5Type.typeSet()).readonly()
        .build());

        // ExternalConversationId is the only property here declared with typeSetUndef. Likewise,
        // the runtime getter for ordinal 6 is the only one that passes its result through
        // MetaUtilsRt.nullToUndef.
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "ExternalConversationId", "ИдВнешнегоОбсуждения", 6).types(com.e1c.g5rt.types.G5TypeSet.typeSetUndef(com.e1c.g5rt.types.base.StringG5Type.INSTANCE)).readonly()
        .build());

        // ParticipantIds is a readable array whose elements are UUIDs.
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "ParticipantIds", "ИдУчастников", 7).types(com.e1c.g5rt.types.G5TypeSet.typeSet(com.e1c.g5rt.types.collections.ReadableArrayG5Type.of(com.e1c.g5rt.types.base.UuidG5Type.typeSet()))).readonly()
        .build());

        return properties.build();
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> getPermanentMetaProperties() {
        // The list came from ImmutableList.Builder.build, so callers cannot change it; add or
        // remove throws UnsupportedOperationException.
        return properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }
}
