/*
 * Collects the data for an X.509 version 2 certificate revocation list and then signs and encodes
 * it with BouncyCastle. The issuer and start time are fixed at construction, while the next-update
 * time and the revoked entries can be changed until createCertificateRevocationList is called.
 * Each call builds the list afresh from the current state, so it can be called again after more
 * entries are added.
 */
package com.e1c.g5rt.appliedobjects.security.runtime.bc;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.CertificateRevocationList;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoException;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.runtime.RevokedCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.ICertificateRevocationListGenerator;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;

public final class BcCertificateRevocationListGenerator implements ICertificateRevocationListGenerator {

	private final X500Name issuer;
	private final Instant validFrom;
	/**
	 * Null means the list is built without a next-update time.
	 */
	@Nullable private Instant nextUpdate;
	/**
	 * Keeps insertion order, which becomes the order of the entries in the list. Duplicate serial
	 * numbers are not filtered.
	 */
	private final List<RevokedCertificate> revokedCertificates = new ArrayList<>();
	
	/**
	 * Parses the issuer string at once, so a malformed name fails here rather than at signing.
	 * BouncyCastle's IllegalArgumentException is wrapped in the platform's own exception type.
	 */
	public BcCertificateRevocationListGenerator(String issuer, Instant validFrom) {
		try {
			this.issuer = new X500Name(issuer);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.illegal_argument_with_message(e.getMessage()), e);
		}
		this.validFrom = validFrom;
	}
	
	@Override
	public String getIssuer() {
		return this.issuer.toString();
	}
	
	@Override
	public Instant getValidFrom() {
		return this.validFrom;
	}
	
	@Override
	public @Nullable Instant getNextUpdate() {
		return this.nextUpdate;
	}
	
	@Override
	public void setNextUpdate(@Nullable Instant value) {
		this.nextUpdate = value;
	}
	
	@Override
	public List<RevokedCertificate> getRevokedCertificates() {
		// Returns a read-only view, so later additions through addRevokedCertificate still show
		// through it.
		return Collections.unmodifiableList(this.revokedCertificates);
	}
	
	@Override
	public RevokedCertificate addRevokedCertificate(ByteString serialNumber, Instant revocationDate,
			CertificateRevocationReasonG5Enum revocationReason) {
		RevokedCertificate revokedCertificate = new RevokedCertificate(serialNumber, revocationDate, revocationReason);
		this.revokedCertificates.add(revokedCertificate);

		return revokedCertificate;
	}
	
	@Override
	public CertificateRevocationList createCertificateRevocationList(G5PrivateKey key,
			String hashAlgorithm) 
	{
		try {
			// The issuer's RDNs are passed through getCanonicalX500Name rather than used directly.
			X509v2CRLBuilder crlBuilder = new X509v2CRLBuilder(BcDigitalCertificateGenerator.getCanonicalX500Name(this.issuer.getRDNs()),
					DateTimeUtils.toDate(this.validFrom)); 
			if (this.nextUpdate != null) {
				crlBuilder.setNextUpdate(DateTimeUtils.toDate(this.nextUpdate));
			}
			
			for (RevokedCertificate cert : this.revokedCertificates) {
				
				// The serial bytes are read as a signed big-endian number. For example, 0x01 0x00
				// gives 256, while a leading byte of 0x80 or higher gives a negative value.
				crlBuilder.addCRLEntry(new BigInteger(cert.getSerialNumber().toByteArray()),
						DateTimeUtils.toDate(cert.getRevocationDate()), 
						getReasonId(cert.getRevocationReason()));
			}
			// The signer is created from the raw key and the requested hash algorithm.
			ContentSigner contentSigner = BcUtils.getContentSigner(key.getKey(), hashAlgorithm, null);
			X509CRLHolder result = crlBuilder.build(contentSigner);
			
			byte[] resultEncoded = result.getEncoded();
			return new CertificateRevocationList(new ByteArrayInputStream(resultEncoded));
		} catch (CryptoException e) {
			throw e;
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		} catch (Exception e) {
			// Every other failure, including runtime errors from BouncyCastle, becomes a
			// CryptoException that carries the original message.
			throw new CryptoException(IMessageList.Messages.crl_creation_error_occurred(e.getMessage()), e);
		}
	}

	/**
	 * Converts the platform's reason enum to the numeric CRLReason code. For example,
	 * KEY_COMPROMISE gives 1 and AA_COMPROMISE gives 10. An enum constant not listed here fails
	 * with IllegalStateException instead of writing a wrong code.
	 */
	private int getReasonId(CertificateRevocationReasonG5Enum revocationReason) {
		switch(revocationReason) {
		case UNSPECIFIED: return CRLReason.unspecified;
		case KEY_COMPROMISE: return CRLReason.keyCompromise;
		case CA_COMPROMISE: return CRLReason.cACompromise;
		case AFFILIATION_CHANGED: return CRLReason.affiliationChanged;
		case SUPERSEDED: return CRLReason.superseded;
		case CESSATION_OF_OPERATION: return CRLReason.cessationOfOperation;
		case CERTIFICATE_HOLD: return CRLReason.certificateHold;
		case REMOVE_FROM_CRL: return CRLReason.removeFromCRL;
		case PRIVILEGE_WITHDRAWN: return CRLReason.privilegeWithdrawn;
		case AA_COMPROMISE: return CRLReason.aACompromise;
		default: throw new IllegalStateException("Unknown " + CertificateRevocationReasonG5Enum.class.getSimpleName() + " " + revocationReason);
		}
	}
	
	
}
