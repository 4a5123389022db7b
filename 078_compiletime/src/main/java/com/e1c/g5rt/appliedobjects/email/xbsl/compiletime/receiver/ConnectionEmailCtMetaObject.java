/*
 * Describes the ConnectionEmail type to the compiler. It has one instance method, ToString (also
 * named ВСтроку), which overrides the Object type's method and returns a string. It also has three
 * read-only properties: Index, Email and ForDeletion. Both lists are built once, in the private
 * constructor of the singleton INSTANCE, and kept as immutable lists. The runtime counterpart
 * reads these lists from INSTANCE, and its switch uses the same order: 0 Index, 1 Email, 2
 * ForDeletion.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time-метаобъект для типа ConnectionEmail.
 */
public final class ConnectionEmailCtMetaObject extends CompileMetaObjectBase
{
    /**
     * OWNER must stay above INSTANCE. Static fields initialize in text order, and the builders
     * called from the constructor read OWNER. If INSTANCE came first, they would receive null.
     */
    public final static G5TypeSpec OWNER = ConnectionEmailG5Type.INSTANCE;

    /**
     * Экземпляр.
     */
    public final static ConnectionEmailCtMetaObject INSTANCE = new ConnectionEmailCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;

    private ConnectionEmailCtMetaObject()
    {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
    }

    // =================================================================================================================
    // Методы.

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // The expected size only presizes the builder; adding a second method still works.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
        int mIdStart = 0;

        // mIdStart + 0 gives ToString id 0. The post-increment leaves mIdCur at 1 for any method
        // added after it.
        int mIdCur = mIdStart + 0;
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", mIdCur++)
            .override(ObjectG5Type.INSTANCE)
            .returns(StringG5Type.typeSet())
            .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    // =================================================================================================================
    // Свойства.

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Ids follow the order of the add calls: Index 0, Email 1, ForDeletion 2. Inserting a
        // property in the middle shifts every later id, and the runtime switch numbers would have
        // to move with it.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
        int pIdStart = 0;

        int pIdCur = pIdStart + 0;
        properties.add(CtMetaPropBuilder.prop(OWNER, "Index", "Индекс", pIdCur++)
            .types(NumberG5Type.typeSet())
            .readonly()
            .build());
        // Email is typed as a set holding only the Email type, not a base type set.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Email", "Письмо", pIdCur++)
            .types(G5TypeSet.typeSet(EmailG5Type.INSTANCE))
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "ForDeletion", "НаУдаление", pIdCur++)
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

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    // =================================================================================================================
}
