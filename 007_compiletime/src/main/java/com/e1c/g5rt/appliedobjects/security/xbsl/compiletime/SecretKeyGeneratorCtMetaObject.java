/*
 * Describes, at compile time, the members of the secret key generator type. The instance methods
 * CreateSecretKey and ToString, numbered 0 and 1, sit in one list, and the static
 * CreateSecretKeyAes, numbered 2, sits in another. Both creating methods return a secret key and
 * ToString returns a string. Three read-only properties describe the generator's algorithm, crypto
 * provider and key size, and one constructor numbered 0 takes the same three values, the last two
 * defaulting to MetaUtilsCt.UNDEF. Every list is built once in the private constructor of the
 * INSTANCE singleton and returned unchanged by its getter.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricCryptoAlgorithmG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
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

public final class SecretKeyGeneratorCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = SecretKeyGeneratorG5Type.INSTANCE;
    /**
     * Kept below OWNER because the factories read OWNER during construction and static fields
     * initialize in text order.
     */
    public static final SecretKeyGeneratorCtMetaObject INSTANCE = new SecretKeyGeneratorCtMetaObject();

    private final List<ITypeCtMetaMethod> staticMethods;
    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;
    private final List<CompileTimeMetaConstructor> ctors;

    private SecretKeyGeneratorCtMetaObject()
    {
        // Each factory is static and reads only OWNER, so the order of these four assignments is
        // free.
        this.methods = SecretKeyGeneratorCtMetaObject.createMethodsList();
        this.staticMethods = SecretKeyGeneratorCtMetaObject.createStaticMethodsList();
        this.properties = SecretKeyGeneratorCtMetaObject.createPropertiesList();
        this.ctors = SecretKeyGeneratorCtMetaObject.createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // Two instance methods. ToString carries override(ObjectG5Type.INSTANCE), marking it as
        // the override of the base object type's ToString.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);

        /* СоздатьСекретныйКлюч */
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "CreateSecretKey", "СоздатьСекретныйКлюч", 0)
                .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{SecretKeyG5Type.INSTANCE})).build()
            );

        /* ВСтроку */
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "ToString", "ВСтроку", 1)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet()).build()
            );

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    private static List<ITypeCtMetaMethod> createStaticMethodsList()
    {
        // The static method is numbered 2, continuing after instance methods 0 and 1 instead of
        // restarting at 0, so every method of this type has a distinct number.
        final ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);

        /* СоздатьСекретныйКлючAes */
        staticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "CreateSecretKeyAes", "СоздатьСекретныйКлючAes", 2)
                .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{SecretKeyG5Type.INSTANCE})).build()
            );

        return staticMethods.build();
    }

    /**
     * Static methods are exposed separately from the instance methods returned by
     * getPermanentMetaMethods.
     */
    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods()
    {
        return staticMethods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Capacity hint for three properties, all read-only. CryptoProvider and KeySize are built
        // with typeSetUndef, so undefined is among their allowed values, while Algorithm is a
        // string only.
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);

        /* Алгоритм */
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "Algorithm", "Алгоритм", 0)
                .types(StringG5Type.typeSet()).readonly().build()
            );

        /* Криптопровайдер */
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "CryptoProvider", "Криптопровайдер", 1)
                .types(G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE))
                .readonly().build()
            );

        /* РазмерКлюча */
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "KeySize", "РазмерКлюча", 2)
                .types(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
                .readonly().build()
            );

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

    /**
     * Returns the list built by createConstructorList; CompileTimeMetaConstructor fits the
     * IParameterCollection element type.
     */
    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        // A single constructor numbered 0 with three parameters, matching the count passed to
        // params. Algorithm, a symmetric algorithm or a string, has no default. CryptoProvider, a
        // provider, string or undefined, and KeySize, a number or undefined, both default to
        // MetaUtilsCt.UNDEF. The parameter type sets are wider than the matching read-only
        // properties, which accept no string for the provider.
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

        /* Конструктор */
        constructors.add(CtMetaCtorBuilder
                .ctor(OWNER, 0).params(3 /* numParams */)
                .p("Algorithm", "Алгоритм",
                        G5TypeSet.typeSet(new IG5TypeSetSource[]{SymmetricCryptoAlgorithmG5Type.INSTANCE, StringG5Type.INSTANCE}))
                .p("CryptoProvider", "Криптопровайдер",
                        G5TypeSet.typeSetUndef(new IG5Type[]{CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE}),
                        MetaUtilsCt.UNDEF)
                .p("KeySize", "РазмерКлюча",
                        G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .build()
            );

        return constructors.build();
    }
}
