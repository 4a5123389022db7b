/*
 * Describes, at compile time, the members of the secret key type. It declares two instance
 * methods: GetData returning bytes as number 0, and ToString returning a string as number 1. It
 * also declares a read-only Algorithm string property numbered 0 and one constructor numbered 0
 * that takes the key data, the algorithm and a crypto provider defaulting to MetaUtilsCt.UNDEF.
 * Static factories build every list once in the private constructor of the INSTANCE singleton, and
 * the getters return those immutable lists unchanged.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricCryptoAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BytesG5Type;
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

public final class SecretKeyCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = SecretKeyG5Type.INSTANCE;
    /**
     * Must follow OWNER: static initializers run in text order and the factory methods read OWNER,
     * so an earlier INSTANCE would register members with a null owner.
     */
    public static final SecretKeyCtMetaObject INSTANCE = new SecretKeyCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;
    private final List<CompileTimeMetaConstructor> ctors;

    private SecretKeyCtMetaObject()
    {
        // The three factories are static and depend only on OWNER, so the order of these
        // assignments does not matter.
        this.methods = SecretKeyCtMetaObject.createMethodsList();
        this.properties = SecretKeyCtMetaObject.createPropertiesList();
        this.ctors = SecretKeyCtMetaObject.createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // Two methods are added, numbered 0 and 1. ToString is marked with
        // override(ObjectG5Type.INSTANCE) as replacing the base object type's ToString rather than
        // adding a new member.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);

        /* ПолучитьДанные */
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "GetData", "ПолучитьДанные", 0)
                .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE})).build()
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

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Algorithm is read-only and typed only as a string, although the constructor also accepts
        // a symmetric algorithm value for it.
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);

        /* Алгоритм */
        properties.add(CtMetaPropBuilder.prop(OWNER, "Algorithm", "Алгоритм", 0)
                .types(StringG5Type.typeSet()).readonly().build()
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
     * The field's element type, CompileTimeMetaConstructor, satisfies the wider
     * IParameterCollection return type, so the list is returned without conversion.
     */
    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        // One constructor numbered 0 with three parameters, matching the count passed to params
        // and the three p calls. Data accepts bytes or a readable stream, and Algorithm accepts a
        // symmetric algorithm or a string; neither has a default. CryptoProvider accepts a
        // provider, a string or undefined and defaults to MetaUtilsCt.UNDEF.
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

        /* Конструктор */
        constructors.add(CtMetaCtorBuilder
                .ctor(OWNER, 0).params(3 /* numParams */)
                .p("Data", "Данные",
                        G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE}))
                .p("Algorithm", "Алгоритм",
                        G5TypeSet.typeSet(new IG5TypeSetSource[]{SymmetricCryptoAlgorithmG5Type.INSTANCE, StringG5Type.INSTANCE}))
                .p("CryptoProvider", "Криптопровайдер",
                        G5TypeSet.typeSetUndef(new IG5Type[]{CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE}),
                        MetaUtilsCt.UNDEF)
                .build()
            );

        return constructors.build();
    }
}
