/*
 * Gives scripts a read-only view of a CertificateStore: listing aliases and certificates, finding
 * certificates by alias, serial number or subject, and reporting membership and size. Lookups that
 * can match several certificates return arrays typed as digital certificates. A lookup by alias
 * returns a single certificate or Undefined.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CertificateStore;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICertificateStoreBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

public class CertificateStoreBslImpl implements ICertificateStoreBslInterface<CertificateStore, DigitalCertificate> {

    @Override
    public IG5ReadableArray<String> getAliases(CertificateStore store) {
        // Only this getter declares IG5ReadableArray, so it needs the raw cast; the certificate
        // getters below declare Object and return the wrapped array directly.
        return (IG5ReadableArray) G5ReadableArray.wrapItems(StringG5Type.typeSet(), store.getAliases());
    }

    @Override
    public Object getCertificates(CertificateStore store) {
        return G5ReadableArray.wrapItems(DigitalCertificateG5Type.INSTANCE, store.getCertificates());
    }

    @Override
    public Object findCertificate(CertificateStore store, String alias) {
        final DigitalCertificate digitalCertificate = store.findCertificate(alias);
        // An alias with no certificate gives null, which is returned as Undefined.
        return digitalCertificate == null ? UndefinedG5Type.VALUE_INSTANCE : digitalCertificate;
    }

    @Override
    public Object findBySerialNumber(CertificateStore store, ByteString serialNumber) {
        // A serial number or a subject may match more than one certificate, so these lookups
        // return an array rather than a single value or Undefined.
        return G5ReadableArray.wrapItems(DigitalCertificateG5Type.INSTANCE, store.findBySerialNumber(serialNumber));
    }

    @Override
    public Object findBySubject(CertificateStore store, String subject) {
        return G5ReadableArray.wrapItems(DigitalCertificateG5Type.INSTANCE, store.findBySubject(subject));
    }

    @Override
    public boolean contains(CertificateStore store, String alias) {
        return store.contains(alias);
    }

    @Override
    public int size(CertificateStore store) {
        return store.getSize();
    }
}
