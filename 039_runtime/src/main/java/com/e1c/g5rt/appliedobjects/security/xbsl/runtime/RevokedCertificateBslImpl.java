/*
 * A read-only script view of one revoked certificate entry. It returns the serial number as bytes,
 * the revocation instant and the revocation reason enum straight from RevokedCertificate.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.RevokedCertificate;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IRevokedCertificateBslInterface;
import com.e1c.g5rt.bytes.ByteString;

import org.threeten.bp.Instant;

public final class RevokedCertificateBslImpl implements
    IRevokedCertificateBslInterface<RevokedCertificate, CertificateRevocationReasonG5Enum> {

  @Override
  public ByteString getSerialNumber(RevokedCertificate self) {
    return self.getSerialNumber();
  }

  @Override
  public Instant getRevocationDate(RevokedCertificate self) {
    // The instant comes from the ThreeTen backport library and is returned without conversion.
    return self.getRevocationDate();
  }

  @Override
  public CertificateRevocationReasonG5Enum getRevocationReason(RevokedCertificate self) {
    return self.getRevocationReason();
  }
}
