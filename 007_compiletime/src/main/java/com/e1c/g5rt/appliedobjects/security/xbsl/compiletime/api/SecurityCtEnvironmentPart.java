/*
 * Maps each of the 25 security types to its compile-time metaobject singleton and hands these to
 * the compiler on request, together with the security types provider. The map is built once in a
 * static block and checked against the types the provider reports for the latest compatibility
 * mode; a registration for a type the provider does not list stops the class from loading. Unlike
 * the secrets part, lookups here ignore the compatibility mode, so a mapped metaobject is returned
 * in every mode. The AutoService annotation registers the class as an ICtEnvironmentPart service.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.security.common.CertificateGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationListG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationListGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoKeyPairG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptographyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DataEncryptionG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.HmacCalculatorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.JksStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.KeyPairGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.KeyStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PasswordBasedSecretKeyGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.Pkcs12StoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PublicKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.RevokedCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecurityTypesProvider;
import com.e1c.g5rt.appliedobjects.security.common.SignatureCalculatorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SignatureVerifierG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SystemCertificateStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CertificateGeneratorCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CertificateRevocationListCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CertificateRevocationListGeneratorCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CertificateStoreCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CryptoKeyPairCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CryptoProStoreCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CryptoProviderCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.CryptographyCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.DataEncryptionCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.DigitalCertificateCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.HmacCalculatorCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.JksStoreCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.KeyPairGeneratorCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.KeyStoreCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.PasswordBasedSecretKeyGeneratorCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.Pkcs12StoreCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.PrivateKeyCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.PublicKeyCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.RevokedCertificateCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.SecretKeyCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.SecretKeyGeneratorCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.SecureConnectionParametersCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.SignatureCalculatorCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.SignatureVerifierCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.SystemCertificateStoreCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Набор CT-типов для типов безопасности.
 */
@AutoService(ICtEnvironmentPart.class)
public final class SecurityCtEnvironmentPart implements ICtEnvironmentPart
{

    /**
     * Immutable map whose keys are the types' INSTANCE singletons; a type left out of it gets null
     * from getMetaObject.
     */
    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

    static {
        // Guava's builder throws IllegalArgumentException from build on a duplicate key, so each
        // type may be put only once. Reading every CtMetaObject.INSTANCE here initializes all 25
        // metaobject classes, which builds their member lists. A new security type needs its pair
        // added here and must also be listed by the provider, or the check below fails.
        ENV_PART = (new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>())
            .put(CryptographyG5Type.INSTANCE, CryptographyCtMetaObject.INSTANCE)
            .put(CryptoProviderG5Type.INSTANCE, CryptoProviderCtMetaObject.INSTANCE)
            .put(CertificateStoreG5Type.INSTANCE , CertificateStoreCtMetaObject.INSTANCE)
            .put(SystemCertificateStoreG5Type.INSTANCE, SystemCertificateStoreCtMetaObject.INSTANCE)
            .put(KeyStoreG5Type.INSTANCE, KeyStoreCtMetaObject.INSTANCE)
            .put(Pkcs12StoreG5Type.INSTANCE, Pkcs12StoreCtMetaObject.INSTANCE)
            .put(JksStoreG5Type.INSTANCE, JksStoreCtMetaObject.INSTANCE)
            .put(CryptoProStoreG5Type.INSTANCE, CryptoProStoreCtMetaObject.INSTANCE)
            .put(SignatureCalculatorG5Type.INSTANCE, SignatureCalculatorCtMetaObject.INSTANCE)
            .put(SignatureVerifierG5Type.INSTANCE, SignatureVerifierCtMetaObject.INSTANCE)
            .put(DigitalCertificateG5Type.INSTANCE, DigitalCertificateCtMetaObject.INSTANCE)
            .put(CertificateGeneratorG5Type.INSTANCE, CertificateGeneratorCtMetaObject.INSTANCE)
            .put(PrivateKeyG5Type.INSTANCE , PrivateKeyCtMetaObject.INSTANCE)
            .put(PublicKeyG5Type.INSTANCE , PublicKeyCtMetaObject.INSTANCE)
            .put(SecureConnectionParametersG5Type.INSTANCE, SecureConnectionParametersCtMetaObject.INSTANCE)
            .put(CertificateRevocationListG5Type.INSTANCE, CertificateRevocationListCtMetaObject.INSTANCE)
            .put(CertificateRevocationListGeneratorG5Type.INSTANCE, CertificateRevocationListGeneratorCtMetaObject.INSTANCE)
            .put(RevokedCertificateG5Type.INSTANCE, RevokedCertificateCtMetaObject.INSTANCE)
            .put(CryptoKeyPairG5Type.INSTANCE , CryptoKeyPairCtMetaObject.INSTANCE)
            .put(KeyPairGeneratorG5Type.INSTANCE, KeyPairGeneratorCtMetaObject.INSTANCE)
            .put(SecretKeyG5Type.INSTANCE , SecretKeyCtMetaObject.INSTANCE)
            .put(PasswordBasedSecretKeyGeneratorG5Type.INSTANCE, PasswordBasedSecretKeyGeneratorCtMetaObject.INSTANCE)
            .put(SecretKeyGeneratorG5Type.INSTANCE , SecretKeyGeneratorCtMetaObject.INSTANCE)
            .put(DataEncryptionG5Type.INSTANCE, DataEncryptionCtMetaObject.INSTANCE)
            .put(HmacCalculatorG5Type.INSTANCE, HmacCalculatorCtMetaObject.INSTANCE)
            .build();
        // containsAll passes only if every key is among the provider's LAST-mode types; the
        // provider may list more types than are mapped, so the check does not catch a provider
        // type with no metaobject.
        if (!SecurityTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }
    }

    public static final SecurityCtEnvironmentPart INSTANCE;

    static {
        // Static initializers run in text order, so this runs after ENV_PART is built and checked;
        // a failed check throws first, and the singleton is never created.
        INSTANCE = new SecurityCtEnvironmentPart();
    }

    public ITypesProvider getTypesProvider()
    {
        // This is the same provider the static check reads, so every mapped type is among the
        // types it reports for the latest mode.
        return SecurityTypesProvider.INSTANCE;
    }

    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
    {
        // The compatibility mode is not consulted: a mapped type returns its metaobject, and any
        // other type returns null.
        return ENV_PART.get(ig5Type);
    }

}
