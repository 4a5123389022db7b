/*
 * Declares the compile-time shape of the certificate generator type: five instance methods,
 * thirteen properties and one three-parameter constructor, each with an English and a Russian
 * name. Within each list, indexes run from 0 upward in the order of the add calls. The singleton
 * builds all three immutable lists once, in its private constructor, and the getters return those
 * same lists on every call.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.AsymmetricCryptoAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PublicKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.X500AttributeG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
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

/** Compile time meta object for CertificateGenerator */
public final class CertificateGeneratorCtMetaObject
        extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = CertificateGeneratorG5Type.INSTANCE;
    /**
     * INSTANCE follows OWNER because each create*List helper reads OWNER during construction, and
     * static fields initialize in textual order.
     */
    public static final CertificateGeneratorCtMetaObject INSTANCE = new CertificateGeneratorCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;
    private final List<CompileTimeMetaConstructor> ctors;

    /**
     * The three helpers are static and read only OWNER, so their relative order here does not
     * matter.
     */
    private CertificateGeneratorCtMetaObject() {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size of 5 matches the five adds below and is only a capacity hint for the
        // builder.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(5);

        // Index 0 has no params call, so CreateCertificate takes no arguments and is declared to
        // return a digital certificate.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateCertificate", "СоздатьСертификат", 0)
                .returns(G5TypeSet.typeSet(
                        DigitalCertificateG5Type.INSTANCE))
                .build());

        // The Attribute parameter accepts either an X500 attribute value or a plain string, while
        // Value accepts only a string.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetSubjectAttribute", "УстановитьАтрибутСубъекта", 1)
                .params(2)
                    .p("Attribute", "Атрибут",
                        G5TypeSet.typeSet(
                            X500AttributeG5Type.INSTANCE,
                            StringG5Type.INSTANCE
                    ))
                    .p("Value", "Значение", StringG5Type.typeSet())
                .build());

        // Neither parameter carries a default value, unlike the constructor's last two. The key
        // and issuer certificate types match the read-only CertificateSignaturePrivateKey and
        // IssuerCertificate properties.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetCertificateSignaturePrivateKey", "УстановитьЗакрытыйКлючПодписиСертификата", 2)
                .params(2)
                    .p("Key", "Ключ",
                            G5TypeSet.typeSet(
                                    PrivateKeyG5Type.INSTANCE
                            ))
                    .p("IssuerCertificate", "СертификатИздателя",
                            G5TypeSet.typeSet(
                                    DigitalCertificateG5Type.INSTANCE
                            ))
                .build());

        // Takes a single string Url; the endpoints appear as the read-only
        // CertificateRevocationListEndpoints property, index 11.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AddCertificateRevocationListEndpoint", "ДобавитьТочкуРаспространенияСпискаОтзыва", 3)
                .params(1)
                    .p("Url", "Адрес", StringG5Type.typeSet())
                .build());

        // Marked as an override of the base object type's ToString and declared to return a
        // string.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 4)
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
        // The expected size of 13 matches the thirteen properties added below, indexes 0 through
        // 12.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(13);

        // Six properties call readonly(): Issuer, PublicKey, PrivateKey,
        // CertificateSignaturePrivateKey, IssuerCertificate and
        // CertificateRevocationListEndpoints. SerialNumber and the other six do not, so they keep
        // the builder's default access.
        properties.add(CtMetaPropBuilder.prop(OWNER, "SerialNumber", "СерийныйНомер", 0)
                .types(G5TypeSet.typeSet(
                        BytesG5Type.INSTANCE
                ))
                .build());

        // Issuer is read-only while Subject, just below, is not, though both are strings.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Issuer", "Издатель", 1)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "Subject", "Субъект", 2)
                .types(StringG5Type.typeSet())
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "ValidFrom", "ДействителенС", 3)
                .types(InstantG5Type.typeSet())
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "ValidTo", "ДействителенПо", 4)
                .types(InstantG5Type.typeSet())
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "PublicKey", "ОткрытыйКлюч", 5)
                .types(G5TypeSet.typeSet(
                        PublicKeyG5Type.INSTANCE
                ))
                .readonly()
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "PrivateKey", "ЗакрытыйКлюч", 6)
                .types(G5TypeSet.typeSet(
                        PrivateKeyG5Type.INSTANCE
                ))
                .readonly()
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "CertificateSignaturePrivateKey", "ЗакрытыйКлючПодписиСертификата", 7)
                .types(G5TypeSet.typeSet(
                        PrivateKeyG5Type.INSTANCE
                ))
                .readonly()
                .build());

        // This property, IssuerCertificateUrl and OcspUrl are the only ones built with
        // typeSetUndef; every other property uses typeSet.
        properties.add(CtMetaPropBuilder.prop(OWNER, "IssuerCertificate", "СертификатИздателя", 8)
                .types(G5TypeSet.typeSetUndef(
                        DigitalCertificateG5Type.INSTANCE
                ))
                .readonly()
                .build());

        // Accepts the same pair of types, a hash algorithm value or a string, as the constructor's
        // HashAlgorithm parameter.
        properties.add(CtMetaPropBuilder.prop(OWNER, "CertificateSignatureHashAlgorithm", "АлгоритмХешированияПодписиСертификата", 9)
                .types(G5TypeSet.typeSet(
                        HashAlgorithmG5Type.INSTANCE,
                        StringG5Type.INSTANCE
                ))
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "IssuerCertificateUrl", "АдресСертификатаИздателя", 10)
                .types(G5TypeSet.typeSetUndef(
                        StringG5Type.INSTANCE
                ))
                .build());

        // Both the element type, a readable array of strings, and the property itself are
        // read-only, so scripts add entries through AddCertificateRevocationListEndpoint instead.
        properties.add(CtMetaPropBuilder.prop(OWNER, "CertificateRevocationListEndpoints", "ТочкиРаспространенияСпискаОтзыва", 11)
                .types(G5TypeSet.typeSet(
                        ReadableArrayG5Type.of(StringG5Type.typeSet())
                ))
                .readonly()
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "OcspUrl", "АдресOcsp", 12)
                .types(G5TypeSet.typeSetUndef(
                        StringG5Type.INSTANCE
                ))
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
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

        // Constructor number 0 takes three parameters, matching params(3). Algorithm has no
        // default, while HashAlgorithm and CryptoProvider pass MetaUtilsCt.UNDEF as a fourth
        // argument and use typeSetUndef, so only Algorithm lacks a default.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
                .params(3)
                .p(
                        "Algorithm", "Алгоритм",
                        G5TypeSet.typeSet(
                                AsymmetricCryptoAlgorithmG5Type.INSTANCE,
                                StringG5Type.INSTANCE
                        )
                )
                .p(
                        "HashAlgorithm", "АлгоритмХеширования",
                        G5TypeSet.typeSetUndef(
                                HashAlgorithmG5Type.INSTANCE,
                                StringG5Type.INSTANCE
                        ),
                        MetaUtilsCt.UNDEF
                )
                .p(
                        "CryptoProvider","Криптопровайдер",
                        G5TypeSet.typeSetUndef(
                                CryptoProviderG5Type.INSTANCE,
                                StringG5Type.INSTANCE
                        ),
                        MetaUtilsCt.UNDEF
                )
                .build()
        );

        return constructors.build();
    }
}
