/*
 * Describes the ConnectionEmailHeaders type to the compiler. It has one instance method, ToString
 * (also named ВСтроку), which overrides the Object type's method and returns a string. It also has
 * two read-only properties: Index, a number, and Headers, of the email headers type. The singleton
 * INSTANCE builds both immutable lists once, in its private constructor. The runtime object reads
 * them from INSTANCE and numbers its switch cases in the same order.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHeadersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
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
 * Compile-time-метаобъект для типа ConnectionEmailHeaders.
 */
public final class ConnectionEmailHeadersCtMetaObject extends CompileMetaObjectBase
{
    /**
     * OWNER is declared before INSTANCE because static initialization runs top to bottom and the
     * builders in the constructor read OWNER; in the other order they would get null.
     */
    public final static G5TypeSpec OWNER = ConnectionEmailHeadersG5Type.INSTANCE;

    /**
     * Экземпляр.
     */
    public final static ConnectionEmailHeadersCtMetaObject INSTANCE = new ConnectionEmailHeadersCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;

    private ConnectionEmailHeadersCtMetaObject()
    {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
    }

    // =================================================================================================================
    // Методы.

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
        int mIdStart = 0;

        int mIdCur = mIdStart + 0;
        // ToString takes id 0. That is the number the runtime callMethodN maps to bslToString.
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
        // Index gets property id 0 and Headers gets id 1, from the post-incremented counter.
        // Reordering these calls changes the ids.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
        int pIdStart = 0;

        int pIdCur = pIdStart + 0;
        properties.add(CtMetaPropBuilder.prop(OWNER, "Index", "Индекс", pIdCur++)
            .types(NumberG5Type.typeSet())
            .readonly()
            .build());
        // Headers admits only EmailHeadersG5Type, wrapped in a single-type set.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Headers", "Заголовки", pIdCur++)
            .types(G5TypeSet.typeSet(EmailHeadersG5Type.INSTANCE))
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
