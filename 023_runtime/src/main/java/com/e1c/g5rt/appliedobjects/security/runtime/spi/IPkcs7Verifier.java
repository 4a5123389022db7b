package com.e1c.g5rt.appliedobjects.security.runtime.spi;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;

import java.io.InputStream;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Describes PKCS#7 verification engine.
 */
public interface IPkcs7Verifier {

    /**
     * Verify signed PKCS#7 content.
     *
     * @param input PKCS#7 content to verify.
     * @return {@code true} if signed content is verified, or {@code false} otherwise.
     */
    boolean verify(InputStream input);

    /**
     * Returns list of signature certificates.
     *
     * @return list of signature certificates.
     */
    @Nonnull
    List<DigitalCertificate> getCertificates();

    /**
     * Returns signature instant.
     *
     * @return signature instant or {@code null}.
     */
    @Nullable
    Instant getSignatureInstant();
}
