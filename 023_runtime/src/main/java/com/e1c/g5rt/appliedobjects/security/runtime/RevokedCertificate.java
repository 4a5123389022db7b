package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.RevokedCertificateG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.security.cert.X509CRLEntry;

import org.threeten.bp.Instant;

/**
 * Represents certificate in a certificate revocation list.
 */
public final class RevokedCertificate implements IG5TypeHolder {

	/** The serial number. */
	private final ByteString serialNumber;

	/** The revocation date. */
	private final Instant revocationDate;

	/** The revocation reason. */
	private final CertificateRevocationReasonG5Enum revocationReason;

	/**
	 * Instantiates a new revoked certificate.
	 *
	 * @param serialNumber the serial number
	 * @param revocationDate the revocation date
	 * @param revocationReason the revocation reason
	 */
	public RevokedCertificate(ByteString serialNumber, Instant revocationDate,
			CertificateRevocationReasonG5Enum revocationReason) {
		// Values are stored as given, with no null checks, although the getters are marked
		// Nonnull.
		this.serialNumber = serialNumber;
		this.revocationDate = revocationDate;
		this.revocationReason = revocationReason;
	}

	/**
	 * Instantiates a new revoked certificate.
	 *
	 * @param crlEntry the crl entry
	 */
	public RevokedCertificate(X509CRLEntry crlEntry) {
		// BigInteger.toByteArray is big-endian two's complement. A serial with the top bit set
		// gets a leading zero byte; for example, 128 becomes {0x00, 0x80}.
		this.serialNumber = ByteString.wrap(crlEntry.getSerialNumber().toByteArray());
		// The conversion goes through epoch milliseconds, so millisecond precision is kept.
		this.revocationDate = Instant.ofEpochMilli(crlEntry.getRevocationDate().getTime());
		// The JDK returns null here when the entry has no reason code extension.
		this.revocationReason = CertificateRevocationReasonG5Enum.of(crlEntry.getRevocationReason());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IG5Type getG5Type() {
		return RevokedCertificateG5Type.INSTANCE;
	}

	/**
	 * Gets the serial number.
	 *
	 * @return the serial number
	 */
	@Nonnull
	public ByteString getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Gets the revocation date.
	 *
	 * @return the revocation date
	 */
	@Nonnull
	public Instant getRevocationDate() {
		return revocationDate;
	}

	/**
	 * Gets the revocation reason.
	 *
	 * @return the revocation reason
	 */
	@Nonnull
	public CertificateRevocationReasonG5Enum getRevocationReason() {
		return revocationReason;
	}

}
