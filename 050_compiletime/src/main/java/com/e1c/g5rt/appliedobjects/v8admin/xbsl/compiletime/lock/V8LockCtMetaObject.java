/*
 * Describes the lock type at compile time as a singleton that holds five read-only property
 * descriptors. Each descriptor carries an English name, a Russian alias, an index and a value
 * type. V8LockRtMetaObject builds its runtime property list from INSTANCE, and its getPropertyN
 * switch uses the same indices 0 to 4, so the two files must change together.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.lock;

import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8LockG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class V8LockCtMetaObject extends CompileMetaObjectBase
{
    /**
     * Declared before INSTANCE on purpose: static fields initialise in textual order, and the
     * constructor reads OWNER through createPropertiesList, so reversing them would build
     * descriptors with a null owner.
     */
    public final static G5TypeSpec OWNER = V8LockG5Type.INSTANCE;

    public final static V8LockCtMetaObject INSTANCE = new V8LockCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;

    private V8LockCtMetaObject()
    {
        properties = createPropertiesList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // The expected size matches the five properties added below. Adding a property means
        // updating this size, the interface and the runtime switch.
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(5);
        // The trailing number is the index that V8LockRtMetaObject.getPropertyN switches on; for
        // example, index 2 (SessionId) reaches impl.getSessionId.
        properties.add(CtMetaPropBuilder.prop(
                OWNER, "LockBeginTime", "ВремяНачалаБлокировки", 0
        ).types(InstantG5Type.typeSet()).readonly().build());
        properties.add(CtMetaPropBuilder.prop(
                OWNER, "ObjectId", "ИдОбъекта", 1
        ).types(UuidG5Type.typeSet()).readonly().build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "SessionId", "ИдСеанса", 2
        ).types(UuidG5Type.typeSet()).readonly().build());
        properties.add(CtMetaPropBuilder.prop(
                OWNER, "ConnectionId", "ИдСоединения", 3
        ).types(UuidG5Type.typeSet()).readonly().build());
        properties.add(CtMetaPropBuilder.prop(
                OWNER, "Description", "Описание", 4
        ).types(StringG5Type.typeSet()).readonly().build());
        // The list built here cannot be changed, so getPermanentMetaProperties can return it
        // without copying it.
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
