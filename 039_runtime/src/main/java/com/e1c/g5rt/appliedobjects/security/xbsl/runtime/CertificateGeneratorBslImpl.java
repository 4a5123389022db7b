/*
 * Maps the script-facing certificate generator interface onto DigitalCertificateGenerator. The
 * constructor settles on a crypto provider, resolves the algorithm names and asks CryptoManager
 * for a generator; every other method forwards to that generator. Script values that may be an
 * enum, a string or Undefined are turned into plain Java names or null on the way in. Java nulls
 * are returned as the Undefined value on the way out. Hash algorithm names go through
 * SignatureCalculatorBslImpl.getHashAlgorithmName, so the constructor and the hash setter accept
 * the same forms.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.X500AttributeG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.X500AttributeG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificateGenerator;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PublicKey;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICertificateGeneratorBslInterface;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.List;

import org.threeten.bp.Instant;

public final class CertificateGeneratorBslImpl
        implements ICertificateGeneratorBslInterface<DigitalCertificateGenerator, DigitalCertificate, G5PublicKey,
                G5PrivateKey> {

    @Override
    public DigitalCertificateGenerator constructor(Object algorithm, Object hashAlgorithm, Object cryptoProvider) {
        // When the script passes no usable provider, SecurityUtils.getProvider yields null and
        // CryptoManager's Bouncy Castle provider is used instead, so the provider passed on below
        // is never null.
        CryptoProvider provider = SecurityUtils.getProvider(cryptoProvider);
        if (provider == null) {
            provider = CryptoManager.getInstance().getBouncyCastle();
        }

        // The asymmetric algorithm name is resolved only after the provider is fixed, because the
        // lookup takes that provider as an argument.
        final String algorithmName = SecurityUtils.getAsymmetricAlgorithmName(algorithm, provider);
        final String hashAlgorithmName = SignatureCalculatorBslImpl.getHashAlgorithmName(hashAlgorithm);

        return CryptoManager.getInstance().createGenerator(algorithmName, hashAlgorithmName,
                provider);
    }

    @Override
    public DigitalCertificate createCertificate(DigitalCertificateGenerator generator) {
        return generator.createCertificate();
    }

    @Override
    public void setSubjectAttribute(DigitalCertificateGenerator generator, Object attribute, String value) {
        // The attribute may be an X.500 enum value or a raw keyword string; getKeyword reduces
        // either to a keyword and throws for any other type.
        final String keyword = getKeyword(attribute);

        generator.setSubjectAttribute(keyword, value);
    }

    @Override
    public void setCertificateSignaturePrivateKey(DigitalCertificateGenerator generator, G5PrivateKey privateKey,
            DigitalCertificate issuer) {
        generator.setCertificateSignaturePrivateKey(privateKey, issuer);
    }

    @Override
    public void addCertificateRevocationListEndpoint(DigitalCertificateGenerator generator, String endpoint) {
        generator.addCertificateRevocationListEndpoint(endpoint);
    }

    @Override
    public String toString(final DigitalCertificateGenerator generator, IBslProcess bslProcess) {
        // The display text is built from the public key's algorithm, the subject, the issuer and
        // the expiry, and the expiry Instant is formatted by the BSL process rather than by
        // Instant itself.
        return IMessageList.Messages.certificate_info(
                generator.getPublicKey().getAlgorithm(),
                generator.getSubject(),
                generator.getIssuer(),
                bslProcess.toString(generator.getValidTo()));
    }

    @Override
    public ByteString getSerialNumber(DigitalCertificateGenerator generator) {
        return generator.getSerialNumber();
    }

    @Override
    public void setSerialNumber(DigitalCertificateGenerator generator, ByteString serialNumber) {
        generator.setSerialNumber(serialNumber);
    }

    @Override
    public String getIssuer(DigitalCertificateGenerator generator) {
        return generator.getIssuer();
    }

    @Override
    public String getSubject(DigitalCertificateGenerator generator) {
        return generator.getSubject();
    }

    @Override
    public void setSubject(DigitalCertificateGenerator generator, String subject) {
        generator.setSubject(subject);
    }

    @Override
    public Instant getValidFrom(DigitalCertificateGenerator generator) {
        return generator.getValidFrom();
    }

    @Override
    public void setValidFrom(DigitalCertificateGenerator generator, Instant validFrom) {
        generator.setValidFrom(validFrom);
    }

    @Override
    public Instant getValidTo(DigitalCertificateGenerator generator) {
        return generator.getValidTo();
    }

    @Override
    public void setValidTo(DigitalCertificateGenerator generator, Instant validTo) {
        generator.setValidTo(validTo);
    }

    @Override
    public G5PublicKey getPublicKey(DigitalCertificateGenerator generator) {
        return generator.getPublicKey();
    }

    @Override
    public G5PrivateKey getPrivateKey(DigitalCertificateGenerator generator) {
        return generator.getPrivateKey();
    }

    @Override
    public G5PrivateKey getCertificateSignaturePrivateKey(DigitalCertificateGenerator generator) {
        return generator.getCertificateSignaturePrivateKey();
    }

    @Override
    public Object getIssuerCertificate(DigitalCertificateGenerator generator) {
        final DigitalCertificate certificate = generator.getIssuerCertificate();

        // A generator without an issuer certificate gives null, which is returned as Undefined so
        // script code never receives a Java null.
        return certificate == null ? UndefinedG5Type.VALUE_INSTANCE : certificate;
    }

    @Override
    public Object getCertificateSignatureHashAlgorithm(DigitalCertificateGenerator generator) {
        final String hashAlgorithmName = generator.getCertificateSignatureHashAlgorithm();
        // Maps the stored signature hash name back to an enum member; when no member matches, the
        // lookup gives null and the raw string is returned, so a custom name set as a string reads
        // back as that string.
        final HashAlgorithmG5Enum hashAlgorithm = HashAlgorithmG5Enum.valueOfNameForSignature(hashAlgorithmName);

        return hashAlgorithm != null ? hashAlgorithm : hashAlgorithmName;
    }

    @Override
    public void setCertificateSignatureHashAlgorithm(DigitalCertificateGenerator generator, Object hashAlgorithm) {
        // Accepts the same enum-or-string forms as the constructor, because both resolve the name
        // through SignatureCalculatorBslImpl.
        generator.setCertificateSignatureHashAlgorithm(SignatureCalculatorBslImpl.getHashAlgorithmName(hashAlgorithm));
    }

    @Override
    public Object getIssuerCertificateUrl(DigitalCertificateGenerator generator) {
        final String url = generator.getIssuerCertificateUrl();

        return url == null ? UndefinedG5Type.VALUE_INSTANCE : url;
    }

    @Override
    public void setIssuerCertificateUrl(DigitalCertificateGenerator generator, Object url) {
        // A string sets the URL and Undefined clears it by storing null, after which
        // getIssuerCertificateUrl returns Undefined; any other type throws
        // IllegalArgumentException with the text "value".
        if (StringG5Type.INSTANCE.canValueBeAssigned(url)) {
            generator.setIssuerCertificateUrl((String) url);
        } else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(url)) {
            generator.setIssuerCertificateUrl(null);
        } else {
            throw new IllegalArgumentException("value");
        }
    }

    @Override
    public IG5ReadableArray<String> getCertificateRevocationListEndpoints(DigitalCertificateGenerator generator) {
        final List<String> list = generator.getCertificateRevocationListEndpoints();

        // The raw cast is needed because wrapItems is not declared to return
        // IG5ReadableArray<String>; the items are typed with the string type set, so script code
        // sees an array of strings.
        return (IG5ReadableArray) G5ReadableArray.wrapItems(StringG5Type.typeSet(), list);
    }

    @Override
    public Object getOcspUrl(DigitalCertificateGenerator generator) {
        final String url = generator.getOcspUrl();

        // A missing OCSP URL is reported as Undefined, matching the issuer certificate URL getter.
        return url == null ? UndefinedG5Type.VALUE_INSTANCE : url;
    }

    @Override
    public void setOcspUrl(DigitalCertificateGenerator generator, Object url) {
        // Follows the same rules as setIssuerCertificateUrl: a string sets the URL, Undefined
        // clears it, and anything else throws.
        if (StringG5Type.INSTANCE.canValueBeAssigned(url)) {
            generator.setOcspUrl((String) url);
        } else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(url)) {
            generator.setOcspUrl(null);
        } else {
            throw new IllegalArgumentException("value");
        }
    }

    /**
     * The enum check runs first, so an X.500 attribute yields its defined keyword; a string is
     * passed on as the keyword exactly as given, with no check here.
     */
    private String getKeyword(Object attribute) {
        if (X500AttributeG5Type.INSTANCE.canValueBeAssigned(attribute)) {
            return ((X500AttributeG5Enum) attribute).getKeyword();
        }
        if (StringG5Type.INSTANCE.canValueBeAssigned(attribute)) {
            return (String) attribute;
        }
        throw new IllegalArgumentException("attribute");
    }
}
