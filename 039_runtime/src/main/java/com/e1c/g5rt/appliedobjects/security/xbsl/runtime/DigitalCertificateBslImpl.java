/*
 * Exposes certificates to scripts on top of DigitalCertificate. Certificates are read from bytes,
 * a readable stream or a file, and written to a stream or a file. For file access, the argument is
 * first resolved to a G5File and must pass the permission check of the process's file-system
 * service. Chain and signature checks take a provider argument that is turned into a
 * CryptoProvider, and values the runtime returns as Java null come back to scripts as Undefined.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.X500AttributeG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PublicKey;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IDigitalCertificateBslInterface;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.Instant;

public final class DigitalCertificateBslImpl
	implements IDigitalCertificateBslInterface<DigitalCertificate, G5WritableStream, G5PublicKey> {
	/**
	 * Bytes are read through a new input over the ByteString. A readable stream is used directly,
	 * since it is itself an InputStream.
	 */
	public DigitalCertificate constructorFromData(Object data) {
		InputStream inputStream;
		if (BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
			inputStream = ((ByteString)data).newInput();
		} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data)) {
			inputStream = (G5ReadableStream)data;
		} else {
			throw new IllegalArgumentException("data");
		}

		return DigitalCertificate.fromStream(inputStream);
	}

	/**
	 * Order matters here. The path is resolved and read permission checked before the file is
	 * opened, so a denied read never touches the file. Try-with-resources closes the file even
	 * when parsing fails, and IO errors are rewrapped as G5InputOutputException.
	 */
	public DigitalCertificate constructorFromFile(Object file, IBslProcess process) {
		IFileSystemPermissionProvider permissionProvider =
			process.getService(IFileSystemPermissionProvider.class);
		G5File path = Pkcs12StoreBslImpl.getG5File(file, "file",
			permissionProvider);
		permissionProvider.checkFileSystemRead(path);
		try (FileInputStream inputStream = new FileInputStream(path.getPath())) {
			return DigitalCertificate.fromStream(inputStream);
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		}
	}

	/**
	 * An Undefined date checks against the current instant at call time. Any other value that is
	 * not an Instant throws.
	 */
	public boolean checkValidity(DigitalCertificate self, Object date) {
		Instant dateValue;
		if (InstantG5Type.INSTANCE.canValueBeAssigned(date)) {
			dateValue = (Instant)date;
		} else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(date)) {
			dateValue = Instant.now();
		} else {
			throw new IllegalArgumentException("instant");
		}
		return self.checkValidity(dateValue);
	}

	/**
	 * The provider argument is resolved with SecurityUtils, not with this class's own getProvider.
	 */
	public boolean checkSignature(DigitalCertificate self,
		DigitalCertificate issuerCertificate,
		Object cryptoProvider) {
		CryptoProvider provider = SecurityUtils.getProvider(cryptoProvider);
		return self.checkSignature(issuerCertificate, provider);
	}

	public DigitalCertificate makeChain(DigitalCertificate self,
		DigitalCertificate parentCertificate, Object
		cryptoProvider) {
		CryptoProvider provider = SecurityUtils.getProvider(cryptoProvider);
		return self.makeChain(parentCertificate, provider);
	}

	public DigitalCertificate breakChain(DigitalCertificate self) {
		return self.breakChain();
	}

	public ByteString toBytes(DigitalCertificate self) {
		return self.serialize();
	}

	public void writeToStream(DigitalCertificate self, G5WritableStream stream) {
		self.writeTo(stream);
	}

	/**
	 * Write permission is checked before the FileOutputStream is created, because creating it
	 * already creates or truncates the file.
	 */
	public void writeToFile(DigitalCertificate self, Object file, IBslProcess process) {
		IFileSystemPermissionProvider permissionProvider =
			process.getService(IFileSystemPermissionProvider.class);
		G5File path = Pkcs12StoreBslImpl.getG5File(file, "file", permissionProvider);
		permissionProvider.checkFileSystemWrite(path);
		try (FileOutputStream outputStream = new FileOutputStream(path.getPath())) {
			self.writeTo(outputStream);
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		}
	}

	/**
	 * The attribute collection is wrapped as a script map typed with X500 attribute keys and
	 * string values.
	 */
	public Object getIssuerAttributes(DigitalCertificate self) {
		return G5ReadableMap.wrapItems(X500AttributeG5Type.INSTANCE,
			StringG5Type.INSTANCE,
			self.getIssuerAttributes());
	}

	public Object getSubjectAttributes(DigitalCertificate self) {
		return G5ReadableMap.wrapItems(X500AttributeG5Type.INSTANCE,
			StringG5Type.INSTANCE,
			self.getSubjectAttributes());
	}

	/**
	 * Builds the summary text from the message list, using the key algorithm, subject, issuer, and
	 * the expiry date formatted by the process.
	 */
	public String toString(DigitalCertificate self, IBslProcess process) {
		return IMessageList.Messages
			.certificate_info(self.getPublicKey().getAlgorithm(), self.getSubject(), self.getIssuer(),
				process.toString(self.getValidTo()));
	}

	public int getVersion(DigitalCertificate self) {
		return self.getVersion();
	}

	public ByteString getSerialNumber(DigitalCertificate self) {
		return self.getSerialNumber();
	}

	public String getIssuer(DigitalCertificate self) {
		return self.getIssuer();
	}

	public String getSubject(DigitalCertificate self) {
		return self.getSubject();
	}

	public Instant getValidFrom(DigitalCertificate self) {
		return self.getValidFrom();
	}

	public Instant getValidTo(DigitalCertificate self) {
		return self.getValidTo();
	}

	public G5PublicKey getPublicKey(DigitalCertificate self) {
		return self.getPublicKey();
	}

	/**
	 * A certificate with no linked issuer returns Undefined instead of a Java null.
	 */
	public Object getIssuerCertificate(DigitalCertificate self) {
		DigitalCertificate issuerCertificate = self.getIssuerCertificate();
		return issuerCertificate == null ? UndefinedG5Type.VALUE_INSTANCE : issuerCertificate;
	}

	public ByteString getFingerprint(DigitalCertificate self) {
		return self.getFingerprint();
	}

	/**
	 * Only a Java null provider selects the one-argument overload. A script Undefined goes through
	 * getProvider, which returns null, so it reaches the two-argument overload with a null
	 * provider.
	 */
	public ByteString getFingerprint(DigitalCertificate self, HashAlgorithmG5Enum algorithm,
		Object cryptoProvider) {
		return cryptoProvider == null ? self.getFingerprint(algorithm)
			: self.getFingerprint(algorithm, getProvider(cryptoProvider));
	}

	/**
	 * Unlike CryptographyBslImpl.getCryptoProvider, a lookup by name here passes true to the
	 * manager. Undefined gives null, and any other type throws IllegalArgumentException.
	 */
	static CryptoProvider getProvider(Object cryptoProvider) {
		if (CryptoProviderG5Type.INSTANCE.canValueBeAssigned(cryptoProvider)) {
			return (CryptoProvider)cryptoProvider;
		} else if (StringG5Type.INSTANCE.canValueBeAssigned(cryptoProvider)) {
			return CryptoManager.getInstance().getProvider(((String)cryptoProvider), true);
		} else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(cryptoProvider)) {
			return null;
		} else {
			throw new IllegalArgumentException("cryptoProvider");
		}
	}
}
