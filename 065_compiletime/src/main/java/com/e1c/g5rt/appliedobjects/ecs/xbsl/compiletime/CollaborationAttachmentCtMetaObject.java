/*
 * Describes to the compiler the members of the collaboration attachment type named by OWNER: three
 * instance methods and five read-only properties. The single INSTANCE builds both lists once in
 * its private constructor. Each entry gives an English name, a Russian name and an ordinal index.
 * CollaborationAttachmentRtMetaObject derives its runtime lists from this instance, and its
 * callMethodN and getPropertyN switches dispatch on those same ordinals. Reordering or renumbering
 * entries here must therefore be mirrored there.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationAttachmentG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;

public final class CollaborationAttachmentCtMetaObject extends CompileMetaObjectBase {
    /**
     * OWNER must stay declared above INSTANCE. Static fields initialize in textual order, and the
     * constructor reads OWNER through the builders, so swapping the two would build every entry
     * with a null owner.
     */
    public static final G5TypeSpec OWNER = CollaborationAttachmentG5Type.INSTANCE;
    public static final CollaborationAttachmentCtMetaObject INSTANCE = new CollaborationAttachmentCtMetaObject();

    private final java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> methods;
    private final java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> properties;

    private CollaborationAttachmentCtMetaObject() {
        methods = createMethodsList();
        properties = createPropertiesList();
    }

    private static java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> createMethodsList() {
        // The expected size is only a capacity hint for the builder. Adding a fourth method still
        // works, but the hint should track the count.
        final com.google.common.collect.ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> nonStaticMethods = com.google.common.collect.ImmutableList.builderWithExpectedSize(3);
        // Ordinal 0, and both parameters are optional. Timeout defaults to the value from
        // MetaUtilsCt.duration(60000). Proxy is declared with typeSetUndef and defaults to
        // MetaUtilsCt.UNDEF.
        nonStaticMethods.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth(OWNER, "OpenReadableStream", "ОткрытьПотокЧтения", 0).returns(com.e1c.g5rt.types.G5TypeSet.typeSet(com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type.INSTANCE)).params(2)
        .p("Timeout", "Таймаут", com.e1c.g5rt.types.base.DurationG5Type.typeSet(), com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.duration(60000)).p("Proxy", "Прокси", com.e1c.g5rt.types.G5TypeSet.typeSetUndef(com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type.INSTANCE), com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.UNDEF)
        .build());

        // Ordinal 1 takes the same two optional parameters with the same defaults as
        // OpenReadableStream; it differs only in returning bytes instead of a readable stream.
        nonStaticMethods.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth(OWNER, "GetBytes", "ПолучитьБайты", 1).returns(com.e1c.g5rt.types.G5TypeSet.typeSet(com.e1c.g5rt.types.base.BytesG5Type.INSTANCE)).params(2)
        .p("Timeout", "Таймаут", com.e1c.g5rt.types.base.DurationG5Type.typeSet(), com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.duration(60000)).p("Proxy", "Прокси", com.e1c.g5rt.types.G5TypeSet.typeSetUndef(com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type.INSTANCE), com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.UNDEF)
        .build());

        // Ordinal 2 takes no parameters, is marked with override against the Object type and
        // returns a string.
        nonStaticMethods.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 2).override(com.e1c.g5rt.types.base.ObjectG5Type.INSTANCE).returns(com.e1c.g5rt.types.base.StringG5Type.typeSet())
        .build());

        return nonStaticMethods.build();
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static java.util.List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> createPropertiesList() {
        final com.google.common.collect.ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> properties = com.google.common.collect.ImmutableList.builderWithExpectedSize(5);
        // Property ordinals 0 to 4 match the cases of getPropertyN in the runtime class. All five
        // are readonly, and the runtime setPropertyN has a case for none of them.
        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Id", "Ид", 0).types(com.e1c.g5rt.types.base.UuidG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 1).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Size", "Размер", 2).types(com.e1c.g5rt.types.G5TypeSet.typeSet(com.e1c.g5rt.types.base.ByteSizeG5Type.INSTANCE)).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "ContentType", "ТипСодержимого", 3).types(com.e1c.g5rt.types.base.StringG5Type.typeSet()).readonly()
        .build());

        properties.add(com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop(OWNER, "Deleted", "Удалено", 4).types(com.e1c.g5rt.types.base.BooleanG5Type.typeSet()).readonly()
        .build());

        return properties.build();
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }
}
