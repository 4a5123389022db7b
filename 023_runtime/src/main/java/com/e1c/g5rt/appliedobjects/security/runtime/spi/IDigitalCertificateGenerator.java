package com.e1c.g5rt.appliedobjects.security.runtime.spi;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PublicKey;
import com.e1c.g5rt.bytes.ByteString;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Used to issue new digital certificates.
 */
public interface IDigitalCertificateGenerator {

    /**
     * Creates a digital certificate.
     *
     * @return newly issued {@link DigitalCertificate}
     */
    @Nonnull
    DigitalCertificate createCertificate();

    /**
     * Sets extended direct or reverse attribute of certificate subject.
     *
     * @param name  name of the certificate subject <code>field</code>
     *              according to RFC 4514
     * @param value the value of the field to set
     */
    void setSubjectAttribute(String name, String value);

    /**
     * Returns serial number of issued certificate.
     * See {@link DigitalCertificate#getSerialNumber()}
     *
     * @return serial number of issued certificate
     *
     * @see #setSerialNumber(ByteString)
     */
    @Nonnull
    ByteString getSerialNumber();

    /**
     * Sets serial number of issued certificate.
     * See {@link DigitalCertificate#getSerialNumber()}
     *
     * @param serialNumber serial number
     *
     * @see #getSerialNumber()
     */
    void setSerialNumber(ByteString serialNumber);

    /**
     * Returns subject of issued certificate.
     *
     * <p>See {@link DigitalCertificate#getSubject()}
     *
     * @return subject of issued certificate
     *
     * @see #setSubject(String)
     */
    @Nonnull
    String getSubject();

    /**
     * Sets subject of issued certificate.
     *
     * <p>See {@link DigitalCertificate#getSubject()}
     *
     * @param subject subject
     *
     * @see #getSubject()
     */
    void setSubject(String subject);

    /**
     * Returns subject notBefore timestamp
     * See {@link DigitalCertificate#getValidFrom()}
     *
     * @return time of certificate start validity
     *
     * @see #setValidFrom(org.threeten.bp.Instant)
     */
    @Nonnull
    Instant getValidFrom();

    /**
     * Sets subject notBefore timestamp
     * See {@link DigitalCertificate#getValidFrom()}
     *
     * @param instant time of certificate start validity
     *
     * @see #getValidFrom()
     */
    void setValidFrom(Instant instant);

    /**
     * Returns subject notAfter timestamp
     * See {@link DigitalCertificate#getValidTo()}
     *
     * @return time of certificate finish validity
     *
     * @see #setValidTo(org.threeten.bp.Instant)
     */
    @Nonnull
    Instant getValidTo();

    /**
     * Sets subject notAfter timestamp
     * See {@link DigitalCertificate#getValidTo()}
     *
     * @param instant time of certificate finish validity
     *
     * @see #getValidTo()
     */
    void setValidTo(Instant instant);

    /**
     * Returns public key of issued certificate owner
     * See, for example, {@link org.bouncycastle.asn1.x509.SubjectPublicKeyInfo}
     *
     * @return {@link G5PublicKey} instance
     */
    @Nonnull
    G5PublicKey getPublicKey();

    /**
     * Returns private key of issued certificate owner
     * See, for example, {@link org.bouncycastle.asn1.pkcs.PrivateKeyInfo}
     *
     * @return {@link G5PrivateKey} instance
     */
    @Nonnull
    G5PrivateKey getPrivateKey();

    /**
     * Returns the private key used to sign the certificate.
     *
     * @return certificate signature private key
     *
     * @see #setCertificateSignaturePrivateKey(G5PrivateKey, DigitalCertificate)
     * @see #getCertificateSignatureHashAlgorithm()
     * @see #setCertificateSignatureHashAlgorithm(String)
     */
    @Nonnull
    G5PrivateKey getCertificateSignaturePrivateKey();

    /**
     * Returns issuer of new certificate.
     *
     * @return issuer certificate
     *
     * @see #setCertificateSignaturePrivateKey(G5PrivateKey, DigitalCertificate)
     */
    @Nullable
    DigitalCertificate getIssuerCertificate();

    /**
     * Sets private key on corresponding algorithm.
     *
     * <p>Private key MUST be associated with some issuer certificate.
     *
     * @param privateKey         issuer private key
     * @param issuerCertificate  issuer certificate
     *
     * @see #getCertificateSignaturePrivateKey()
     * @see #getIssuerCertificate()
     * @see #getCertificateSignatureHashAlgorithm()
     * @see #setCertificateSignatureHashAlgorithm(String)
     */
    void setCertificateSignaturePrivateKey(
            G5PrivateKey privateKey,
            DigitalCertificate issuerCertificate);

    /**
     * Gets hash algorithm to sign certificate.
     *
     * <p>Uses in conjunction with certificate signature private key.
     *
     * @return hash algorithm
     *
     * @see #setCertificateSignatureHashAlgorithm(String)
     * @see #setCertificateSignaturePrivateKey(G5PrivateKey, DigitalCertificate)
     */
    @Nonnull
    String getCertificateSignatureHashAlgorithm();

    /**
     * Sets hash algorithm to sign certificate.
     *
     * <p>Uses in conjunction with certificate signature private key
     *
     * @param algorithm hash algorithm
     *
     * @see #getCertificateSignatureHashAlgorithm()
     * @see #setCertificateSignaturePrivateKey(G5PrivateKey, DigitalCertificate)
     */
    void setCertificateSignatureHashAlgorithm(String algorithm);

    /**
     * Add the endpoint address uses to fetch certificate revocation list.
     *
     * @param endpoint endpoint address to add
     */
    void addCertificateRevocationListEndpoint(String endpoint);

    /**
     * Returns URL of issuer certificate.
     *
     * @return URL to download issuer certificate
     * @see #setIssuerCertificateUrl(String)
     */
    @Nullable
    String getIssuerCertificateUrl();

    /**
     * Sets URL of issuer certificate.
     *
     * @param url URL to download issuer certificate
     * @see #getIssuerCertificateUrl()
     */
    void setIssuerCertificateUrl(@Nullable String url);

    /**
     * Returns the list of endpoint address to fetch certificate revocation list.
     *
     * @return list of endpoint to fetch certificate revocation list
     */
    @Nonnull
    List<String> getCertificateRevocationListEndpoints();

    /**
     * Gets the URL of Online Certificate Status Protocol.
     *
     * @return OCSP URL
     * @see #setOcspUrl(String)
     */
    @Nullable
    String getOcspUrl();

    /**
     * Sets the URL of Online Certificate Status Protocol.
     *
     * @param ocspUrl OCSP URL
     * @see #getOcspUrl()
     */
    void setOcspUrl(@Nullable String ocspUrl);
}
