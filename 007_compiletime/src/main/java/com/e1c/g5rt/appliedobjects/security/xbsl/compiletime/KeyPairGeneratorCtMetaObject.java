/*
 * Describes to the compiler a key pair generator type: a constructor taking an algorithm plus an
 * optional crypto provider and key size, three read-only properties that report those values, an
 * instance method that creates a key pair, a ToString override, and a static method that creates
 * an RSA key pair. Each list is built once in the private constructor and kept as an immutable
 * list that the matching getter returns, with every member carrying an English name, a Russian
 * name and a number.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.security.common.AsymmetricCryptoAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoKeyPairG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.KeyPairGeneratorG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

import java.util.List;

public final class KeyPairGeneratorCtMetaObject extends CompileMetaObjectBase {

    /**
     * Has to precede INSTANCE, since the constructor's four builders read OWNER and static fields
     * initialize in text order.
     */
    public static final G5TypeSpec OWNER = KeyPairGeneratorG5Type.INSTANCE;

    public static final KeyPairGeneratorCtMetaObject INSTANCE = new KeyPairGeneratorCtMetaObject();

    private final List<ITypeCtMetaMethod> staticMethods;

    private final List<ITypeCtMetaMethod> methods;

    private final List<ITypeCtMetaProperty> properties;

    private final List<CompileTimeMetaConstructor> ctors;

    private KeyPairGeneratorCtMetaObject() {
        staticMethods = createStaticMethodsList();
        methods = createMethodsList();
        properties = createPropertiesList();
        ctors = createConstructorList();
    }

    // @formatter:off
    private static List<ITypeCtMetaMethod> createStaticMethodsList() {
        Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);
        // Number 2 does not repeat the 0 and 1 used by the instance methods; it is built with no
        // params call, unlike the constructor.
        staticMethods.add(meth(OWNER, "CreateKeyPairRsa", "СоздатьПаруКлючейRsa", 2)
             .returns(G5TypeSet.typeSet(CryptoKeyPairG5Type.INSTANCE))
             .build());
        return staticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        return staticMethods;
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
        nonStaticMethods.add(meth(OWNER, "CreateKeyPair", "СоздатьПаруКлючей", 0)
             .returns(G5TypeSet.typeSet(CryptoKeyPairG5Type.INSTANCE))
             .build());

        // The override call ties this ToString to ObjectG5Type, and its result is a String type
        // set.
        nonStaticMethods.add(meth(OWNER, "ToString", "ВСтроку", 1)
             .override(ObjectG5Type.INSTANCE)
             .returns(StringG5Type.typeSet())
             .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // Numbered 0 to 2 in the order Algorithm, CryptoProvider, KeySize; each is readonly, so
        // scripts can read but not assign them.
        Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
        properties.add(prop(OWNER, "Algorithm", "Алгоритм", 0)
             .types(StringG5Type.typeSet())
             .readonly()
             .build());

        properties.add(prop(OWNER, "CryptoProvider", "Криптопровайдер", 1)
             .types(G5TypeSet.typeSet(CryptoProviderG5Type.INSTANCE))
             .readonly()
             .build());

        // typeSetUndef lets KeySize also be undefined, matching the constructor's KeySize, which
        // defaults to MetaUtilsCt.UNDEF, while Algorithm uses a plain String set.
        properties.add(prop(OWNER, "KeySize", "РазмерКлюча", 2)
             .types(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
             .readonly()
             .build());
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // Only Algorithm is required and may be an asymmetric algorithm value or a String;
        // CryptoProvider and KeySize have MetaUtilsCt.UNDEF as their default and typeSetUndef
        // types, so a call with just an algorithm, e.g. a single string, fits this one
        // constructor.
        constructors.add(ctor(OWNER, 0)
             .params(3)
             .p("Algorithm", "Алгоритм", G5TypeSet.typeSet(AsymmetricCryptoAlgorithmG5Type.INSTANCE, StringG5Type.INSTANCE))
             .p("CryptoProvider", "Криптопровайдер", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
             .p("KeySize", "РазмерКлюча", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF)
             .build());
        return constructors.build();
    }
    // @formatter:on
}
