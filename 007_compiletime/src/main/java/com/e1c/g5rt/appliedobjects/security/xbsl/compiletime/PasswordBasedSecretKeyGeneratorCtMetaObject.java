/*
 * Compile-time descriptor for the password-based secret key generator script type. It is a
 * singleton that declares two instance methods (ordinals 0 and 1), one static method (ordinal 2),
 * two read-only properties and one constructor. Each entry has English and Russian names plus its
 * parameter and return type sets. PasswordBasedSecretKeyGeneratorRtMetaObject reads these lists
 * through the getters and dispatches by the same ordinals, so method ordinals share one numbering
 * across the instance and static lists.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.PasswordBasedSecretKeyGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricCryptoAlgorithmG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PasswordBasedSecretKeyGeneratorCtMetaObject extends CompileMetaObjectBase
{

    /**
     * OWNER must come before INSTANCE because the field initializer and the constructor call
     * builders that read OWNER; if the order were swapped, OWNER would still be null when they
     * ran.
     */
    public static final G5TypeSpec OWNER = PasswordBasedSecretKeyGeneratorG5Type.INSTANCE;

    public static final PasswordBasedSecretKeyGeneratorCtMetaObject INSTANCE = new PasswordBasedSecretKeyGeneratorCtMetaObject();

    private final List<ITypeCtMetaMethod> staticMethods;

    /**
     * Field initializers run before the constructor body, so methods is built first, then
     * staticMethods, properties and ctors.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    private final List<ITypeCtMetaProperty> properties;

    private final List<CompileTimeMetaConstructor> ctors;

    private PasswordBasedSecretKeyGeneratorCtMetaObject()
    {
        staticMethods = createStaticMethodsList();
        properties = createPropertiesList();
        ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
        // Salt has the default MetaUtilsCt.UNDEF and a type set built with typeSetUndef, so a call
        // may supply only Password while params still declares 2.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateSecretKey", "СоздатьСекретныйКлюч", 0)
            .returns(
                G5TypeSet.typeSet(SecretKeyG5Type.INSTANCE))
            .params(2)
            .p("Password", "Пароль", StringG5Type.typeSet())
            .p("Salt", "Соль", G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build());
        // Declared as an override against ObjectG5Type; it takes no parameters and returns a
        // string.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 1)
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

    private static List<ITypeCtMetaMethod> createStaticMethodsList()
    {
        ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);
        // Ordinal 2 continues after the instance methods' 0 and 1; the runtime dispatcher handles
        // this ordinal without reading the receiver.
        staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateSecretKeyAes", "СоздатьСекретныйКлючAes", 2)
            .returns(
                G5TypeSet.typeSet(SecretKeyG5Type.INSTANCE))
            .params(2)
            .p("Password", "Пароль", StringG5Type.typeSet())
            .p("Salt", "Соль", G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build());
        return staticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods()
    {
        return staticMethods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
        // Both properties are built with readonly, which matches the runtime setPropertyN that
        // rejects every ordinal; KeySize's type set uses typeSetUndef.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Algorithm", "Алгоритм", 0).types(StringG5Type.typeSet()).readonly().build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "KeySize", "РазмерКлюча", 1).types(
            G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE)).readonly().build());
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

    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // Algorithm accepts either a symmetric crypto algorithm value or a string. KeySize
        // defaults to MetaUtilsCt.UNDEF, so the constructor is declared callable with a single
        // argument.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(2)
            .p("Algorithm", "Алгоритм", G5TypeSet.typeSet(
                SymmetricCryptoAlgorithmG5Type.INSTANCE,
                StringG5Type.INSTANCE))
            .p("KeySize", "РазмерКлюча", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build());
        return constructors.build();
    }

}
