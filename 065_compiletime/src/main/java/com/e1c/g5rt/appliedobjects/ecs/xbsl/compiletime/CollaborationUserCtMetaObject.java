/*
 * Declares the compile-time shape of the collaboration user type: a ToString override returning a
 * string, and nine read-only properties. Each member is registered with two names and an index.
 * Both lists are built when the INSTANCE singleton is constructed and are then returned as is by
 * the two getters. CollaborationUserRtMetaObject reads these lists through INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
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

public final class CollaborationUserCtMetaObject extends CompileMetaObjectBase
{
    //region owner

    /** Type descriptor. */
    public static final G5TypeSpec OWNER = CollaborationUserG5Type.INSTANCE;

    //endregion
    //region singleton

    /** Compile-time meta object instance. */
    public static final CollaborationUserCtMetaObject INSTANCE = new CollaborationUserCtMetaObject();

    //endregion
    //region create permament meta members

    //region methods

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // This runs while INSTANCE is being constructed and reads OWNER. It works only because
        // OWNER is declared before INSTANCE; static fields initialize in textual order, so
        // swapping the two declarations would pass a null owner. The expected size of 1 matches
        // the one method added.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
        // Index 0 is the number CollaborationUserRtMetaObject.callMethodN switches on to reach
        // impl.toString. A new method needs the next free index both here and there.
        nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0)
            .override(ObjectG5Type.INSTANCE)
            .returns(StringG5Type.typeSet())
            .build());
        return nonStaticMethods.build();
    }

    /** Meta methods. */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    //endregion
    //region properties

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // The expected size of 9 matches the nine adds below. Each index from 0 to 8 is the case
        // number CollaborationUserRtMetaObject.getPropertyN uses for that property, so reordering
        // or inserting here must be mirrored there.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(9);
        properties.add(CtMetaPropBuilder.prop(OWNER, "Id", "Ид", 0).types(UuidG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        properties.add(CtMetaPropBuilder.prop(OWNER, "ApplicationUserId", "ИдПользователяПриложения", 1).types(UuidG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        properties.add(CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 2).types(StringG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        properties.add(CtMetaPropBuilder.prop(OWNER, "FullName", "ПолноеИмя", 3).types(StringG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        properties.add(CtMetaPropBuilder.prop(OWNER, "MatchingKey", "КлючСопоставления", 4).types(StringG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        // Image is the only property whose type set is built from an explicit array, holding
        // BytesG5Type.INSTANCE. The others use the base types' typeSet() helpers.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Image", "Изображение", 5).types(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE})).readonly().build()); //$NON-NLS-1$
        properties.add(CtMetaPropBuilder.prop(OWNER, "Email", "ЭлектроннаяПочта", 6).types(StringG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        properties.add(CtMetaPropBuilder.prop(OWNER, "Phone", "Телефон", 7).types(StringG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        // All nine properties are marked readonly, which matches the runtime setPropertyN throwing
        // for every number.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Locked", "Заблокирован", 8).types(BooleanG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        return properties.build();
    }

    /** Meta properties. */
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    //endregion

    //endregion
    //region override owner

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    //endregion
    //region construct

    /**
     * Constructor.
     */
    private CollaborationUserCtMetaObject()
    {
    }

    //endregion

}
