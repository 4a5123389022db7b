/*
 * Adapts CertificateRevocationListGenerator to scripts. CryptoManager creates a generator for an
 * issuer and a start time, revoked entries are added one at a time, and
 * createCertificateRevocationList builds a CertificateRevocationList from the collected entries
 * using the given private key and hash algorithm name. The optional next-update time crosses
 * between the two sides as Undefined in scripts and null in Java.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.RevokedCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CertificateRevocationList;
import com.e1c.g5rt.appliedobjects.security.runtime.CertificateRevocationListGenerator;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.RevokedCertificate;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICertificateRevocationListGeneratorBslInterface;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

import org.threeten.bp.Instant;

public final class CertificateRevocationListGeneratorBslImpl
        implements ICertificateRevocationListGeneratorBslInterface<CertificateRevocationListGenerator,
                RevokedCertificate, CertificateRevocationReasonG5Enum, G5PrivateKey, CertificateRevocationList> {

    @Override
    public CertificateRevocationListGenerator constructor(String issuer, Instant validFrom) {
        return CryptoManager.getInstance().createCrlGenerator(issuer, validFrom);
    }

    @Override
    public RevokedCertificate addRevokedCertificate(CertificateRevocationListGenerator generator,
            ByteString serialNumber, Instant revocationDate, CertificateRevocationReasonG5Enum reason) {
        // Returns the entry the generator created, so the script can inspect what was added.
        return generator.addRevokedCertificate(serialNumber, revocationDate, reason);
    }

    @Override
    public CertificateRevocationList createCertificateRevocationList(CertificateRevocationListGenerator generator,
            G5PrivateKey privateKey, Object hashAlgorithm) {
        final String hashAlgorithmName;

        // The hash algorithm is resolved here rather than through SignatureCalculatorBslImpl: an
        // enum gives its signature name, and a string is passed to the generator unchanged without
        // any check at this point.
        if (HashAlgorithmG5Type.INSTANCE.canValueBeAssigned(hashAlgorithm)) {
            hashAlgorithmName = ((HashAlgorithmG5Enum) hashAlgorithm).getNameForSignature();
        } else if (StringG5Type.INSTANCE.canValueBeAssigned(hashAlgorithm)) {
            hashAlgorithmName = (String) hashAlgorithm;
        } else {
            throw new IllegalArgumentException("hashAlgorithm");
        }

        return generator.createCertificateRevocationList(privateKey, hashAlgorithmName);
    }

    @Override
    public String getIssuer(CertificateRevocationListGenerator generator) {
        return generator.getIssuer();
    }

    @Override
    public Instant getValidFrom(CertificateRevocationListGenerator generator) {
        return generator.getValidFrom();
    }

    @Override
    public Object getNextUpdate(CertificateRevocationListGenerator generator) {
        final Instant nextUpdate = generator.getNextUpdate();
        return nextUpdate == null ? UndefinedG5Type.VALUE_INSTANCE : nextUpdate;
    }

    @Override
    public void setNextUpdate(CertificateRevocationListGenerator generator, Object nextUpdate) {
        // An Instant sets the time and Undefined clears it to null; the early returns keep the two
        // cases apart, so only a value of another type reaches the throw.
        if (InstantG5Type.INSTANCE.canValueBeAssigned(nextUpdate)) {
            generator.setNextUpdate((Instant) nextUpdate);
            return;
        }
        if (UndefinedG5Type.INSTANCE.canValueBeAssigned(nextUpdate)) {
            generator.setNextUpdate(null);
            return;
        }
        throw new IllegalArgumentException("value");
    }

    @Override
    public IG5ReadableArray<RevokedCertificate> getRevokedCertificates(CertificateRevocationListGenerator generator) {
        // The raw cast bridges wrapItems' declared return type; the items are typed as revoked
        // certificates.
        return (IG5ReadableArray) G5ReadableArray.wrapItems(RevokedCertificateG5Type.INSTANCE, generator.getRevokedCertificates());
    }
}
