package com.e1c.g5rt.utils.crypto;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.base.Preconditions;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Services for computing SHA-256 signatures.
 */
@SuppressWarnings("WeakerAccess")
public final class Sha256Signature {
	private static final Logger LOGGER = LoggerFactory.getLogger(CryptoUtils.class);

	private final ByteString signature;

	/**
	 * Creates signature object from bytes.
	 *
	 * @param signature signature computed with {@link CryptoUtils#getSHA256Digest(ByteString)}
	 * or {@link Sha256Signature#calculate(ByteString)}.
	 * @throws IllegalArgumentException if the signature is not valid
	 * @return signature object
	 * @see CryptoUtils#getSHA256Digest(ByteString)
	 * @see Sha256Signature#calculate(ByteString)
	 */
	public static Sha256Signature fromBytes(ByteString signature) {
		// 32 bytes is the SHA-256 output length.
		Preconditions.checkArgument(signature != null && signature.size() == 32);
		return new Sha256Signature(signature);
	}

	/**
	 * Converts String to Sha256Signature object.
	 * @param signature is a Sha256Signature encoded by base64 in {@link String}
	 * @return signature object
	 */
	public static Sha256Signature fromString(String signature) {
		// 44 characters is padded base64 of 32 bytes. Only the length is checked, and the decoded
		// size is not checked again.
		Preconditions.checkArgument(signature != null && signature.length() == 44);
		return new Sha256Signature(ByteString.copyFromBase64String(signature));
	}

	/**
	 * Calculates SHA-256 signature for given bytes and wraps it with {@link Sha256Signature}.
	 *
	 * @param bytes the byte array
	 * @return The signature
	 */
	public static Sha256Signature calculate(ByteString bytes) {
		G5Preconditions.checkArgumentNotNull(bytes);
		final MessageDigest digestGenerator = getMessageDigest();
		// A fresh digest per call means concurrent calls never share state.
		final byte[] digest = digestGenerator.digest(bytes.asUnsafeByteArray());
		return fromBytes(ByteString.wrap(digest));
	}

	/**
	 * Calculates SHA-256 signature of UTF-8 representation of given {@link String}.
	 *
	 * @param str a {@link String}.
	 * @return the SHA-256 signature object
	 */
	public static Sha256Signature calculate(String str) {
		G5Preconditions.checkArgumentNotNull(str);
		// The text is encoded as UTF-8, so this equals calculate(ByteString) over the same UTF-8
		// bytes.
		return calculate(ByteString.copyFromUtf8(str));
	}

	/**
	 * Creates a new input stream that reads through it and calculates the message digest incrementally.
	 *
	 * @param stream wrapped input stream.
	 * @return the created stream
	 */
	public static Input newInput(InputStream stream) {
		// Each stream gets its own digest instance.
		final MessageDigest digest = getMessageDigest();
		return new Input(stream, digest);
	}

	/**
	 * Creates a new output stream that calculates the message digest incrementally.
	 *
	 * @param stream wrapped output stream
	 * @return created stream, must be closed
	 */
	public static Output newOutput(OutputStream stream) {
		final MessageDigest digest = getMessageDigest();
		return new Output(stream, digest);
	}

	private Sha256Signature(ByteString signature) {
		this.signature = signature;
	}

	/**
	 * Returns a {@link ByteString} containing the raw signature.
	 *
	 * @return bytes of signature
	 * @see #fromBytes(ByteString)
	 */
	public ByteString getBytes() {
		// The stored ByteString is returned as is.
		return signature;
	}

	/**
	 * Returns the signature as a base64 string.
	 *
	 * @return {@link String} containing base64 presentation of the signature
	 */
	@Override
	public String toString() {
		return signature.toBase64String();
	}

	/**
	 * Gives the same text as toString(). fromString accepts it back.
	 */
	public String serializeToString() { return signature.toBase64String(); }

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Sha256Signature that = (Sha256Signature) o;
		return signature.equals(that.signature);
	}

	@Override
	public int hashCode() {
		return signature.hashCode();
	}

	/**
	 * {@link InputStream} that computes a SHA-256 signature of read bytes.
	 */
	public static final class Input extends DigestInputStream {

		private Input(InputStream stream, MessageDigest digest) {
			super(stream, digest);
		}

		/**
		 * Returns signature of all bytes that have been read so far.
		 * Reads of remaining input won't be reflected in the returned signature.
		 *
		 * @return calculated signature of this input stream
		 */
		public Sha256Signature getSignature() {
			// digest() resets the MessageDigest. A second call therefore covers only the bytes
			// read after the first call, not the whole stream.
			final byte[] digest = getMessageDigest().digest();
			return fromBytes(ByteString.wrap(digest));
		}
	}

	/**
	 * {@link OutputStream} that computes a SHA-256 signature of all {@code bytes} that are written to it.
	 */
	public static final class Output extends DigestOutputStream {
		private Output(OutputStream stream, MessageDigest digest) {
			super(stream, digest);
		}

		/**
		 * Returns signature of all bytes that have been written so far.
		 * Later writes won't be reflected in the returned signature.
		 *
		 * @return calculated signature of this output stream
		 */
		public Sha256Signature getSignature() {
			// digest() resets the MessageDigest. A second call therefore covers only the bytes
			// written after the first call, not the whole stream.
			final byte[] digest = getMessageDigest().digest();
			return fromBytes(ByteString.wrap(digest));
		}
	}

	/**
	 * A new instance per call, because a MessageDigest holds state between updates.
	 */
	private static MessageDigest getMessageDigest() {
		try {
			return MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error("SHA-256 digest algorithm is missing.", e);
			throw new RuntimeException(e);
		}
	}

}
