/*
 * Exposes CertificateRevocationList to scripts. A list is parsed from bytes, a readable stream or
 * a file, and can then have its signature checked, its entries queried, and be written out as
 * bytes, to a stream or to a file. File access resolves the script value through
 * Pkcs12StoreBslImpl.getG5File and checks read or write permission with the process's
 * IFileSystemPermissionProvider before the file is opened. IOExceptions from file handling are
 * rethrown as G5InputOutputException, and Java nulls are returned as Undefined.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.RevokedCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CertificateRevocationList;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.RevokedCertificate;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICertificateRevocationListBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.Instant;

public final class CertificateRevocationListBslImpl implements ICertificateRevocationListBslInterface<CertificateRevocationList,
        RevokedCertificate, DigitalCertificate, G5WritableStream> {

    @Override
    public CertificateRevocationList constructorFromData(Object data) {
        final InputStream inputStream;

        // Bytes are read through a new input over the ByteString, and a readable stream is passed
        // straight to the constructor as the InputStream; any other type throws
        // IllegalArgumentException with the text "data".
        if (BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
            inputStream = ((ByteString) data).newInput();
        } else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data)) {
            inputStream = (G5ReadableStream) data;
        } else {
            throw new IllegalArgumentException("data");
        }

        return new CertificateRevocationList(inputStream);
    }

    @Override
    public CertificateRevocationList constructorFromFile(Object file, IBslProcess bslProcess) {
        final IFileSystemPermissionProvider fileSystemPermissionProvider = bslProcess.getService(IFileSystemPermissionProvider.class);

        final G5File f = Pkcs12StoreBslImpl.getG5File(file, "file", fileSystemPermissionProvider);
        // The read permission is checked before the FileInputStream is created, so a denied read
        // fails without opening the file.
        fileSystemPermissionProvider.checkFileSystemRead(f);

        // try-with-resources closes the file after the constructor has read it, whether parsing
        // succeeds or throws.
        try (FileInputStream inputStream = new FileInputStream(f.getPath())) {
            return new CertificateRevocationList(inputStream);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public boolean verifySignature(CertificateRevocationList crl, DigitalCertificate issuer) {
        return crl.verifySignature(issuer);
    }

    @Override
    public IG5ReadableArray<RevokedCertificate> getRevokedCertificates(CertificateRevocationList crl) {
        // The raw cast bridges wrapItems' declared return type; the items are typed as revoked
        // certificates.
        return (IG5ReadableArray) G5ReadableArray.wrapItems(RevokedCertificateG5Type.INSTANCE, crl.getRevokedCertificates());
    }

    @Override
    public Object getRevokedCertificate(CertificateRevocationList crl, Object certificate) {
        final RevokedCertificate revokedCertificate;

        // An entry can be looked up by a DigitalCertificate or by a byte string, each through its
        // own CRL overload; any other type throws, and a null result, meaning no matching entry,
        // becomes Undefined.
        if (DigitalCertificateG5Type.INSTANCE.canValueBeAssigned(certificate)) {
            revokedCertificate = crl.getRevokedCertificate((DigitalCertificate) certificate);
        } else if (BytesG5Type.INSTANCE.canValueBeAssigned(certificate)) {
            revokedCertificate = crl.getRevokedCertificate((ByteString) certificate);
        } else {
            throw new IllegalArgumentException("certificate");
        }

        return revokedCertificate == null ? UndefinedG5Type.VALUE_INSTANCE : revokedCertificate;
    }

    @Override
    public ByteString toBytes(CertificateRevocationList crl) {
        return crl.serialize();
    }

    @Override
    public void writeToStream(CertificateRevocationList crl, G5WritableStream stream) {
        crl.writeTo(stream);
    }

    @Override
    public void writeToFile(CertificateRevocationList crl, Object file, IBslProcess bslProcess) {
        final IFileSystemPermissionProvider fileSystemPermissionProvider = bslProcess.getService(IFileSystemPermissionProvider.class);

        final G5File f = Pkcs12StoreBslImpl.getG5File(file, "file", fileSystemPermissionProvider);
        // The write permission is checked before FileOutputStream is created, since creating the
        // stream may create or truncate the file.
        fileSystemPermissionProvider.checkFileSystemWrite(f);

        try (FileOutputStream outputStream = new FileOutputStream(f.getPath())) {
            crl.writeTo(outputStream);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public String getIssuer(CertificateRevocationList crl) {
        return crl.getIssuer();
    }

    @Override
    public Instant getValidFrom(CertificateRevocationList crl) {
        return crl.getValidFrom();
    }

    @Override
    public Object getNextUpdate(CertificateRevocationList crl) {
        final Instant nextUpdate = crl.getNextUpdate();
        // A CRL without a next-update time gives null, which is returned as Undefined.
        return nextUpdate == null ? UndefinedG5Type.VALUE_INSTANCE : nextUpdate;
    }
}
