package com.e1c.g5rt.appliedobjects.security.runtime.spi;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.CertificateRevocationList;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.RevokedCertificate;
import com.e1c.g5rt.bytes.ByteString;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Interface for generating certificate revocation lists.
 *
 * @see CertificateRevocationList
 */
public interface ICertificateRevocationListGenerator {

    /**
     * Returns determine string of certificate issuer.
     *
     * @return certificate issuer in LDAP string format.
     */
    String getIssuer();

    /**
     * Returns value of validity period start date.
     *
     * @return validity period start date.
     */
    Instant getValidFrom();

    /**
     * Returns value of validity period end date.
     *
     * @return validity period end date or null if not initialized yet.
     */
    @Nullable
    Instant getNextUpdate();

    /**
     * Set value of validity period end date.
     *
     * @param nextUpdate validity period end date or null if not initialized yet.
     */
    void setNextUpdate(@Nullable Instant nextUpdate);

    /**
     * Returns list of revoked certificates.
     *
     * @return list of revoked certificates.
     */
    List<RevokedCertificate> getRevokedCertificates();

    /**
     * Adds revoked certificate by serial number.
     *
     * @param revokedCertSerialNumber revoked certificate serial number.
     * @param revokedDate             revoked date.
     * @param revokedCertReason       {@link CertificateRevocationReasonG5Enum} code reason.
     * @return added revoked certificate.
     * @see RevokedCertificate
     */
    RevokedCertificate addRevokedCertificate(
        ByteString revokedCertSerialNumber,
        Instant revokedDate,
        CertificateRevocationReasonG5Enum revokedCertReason
    );

    /**
     * Creates certificate revocation list.
     *
     * @param privateKey         private key.
     * @param signAlgorithmOid   OID of signature algorithm.
     * @return new certificate revocation list.
     * @see CertificateRevocationList
     * @see RevokedCertificate
     */
    CertificateRevocationList createCertificateRevocationList(
        G5PrivateKey privateKey,
        String signAlgorithmOid
    );
}
