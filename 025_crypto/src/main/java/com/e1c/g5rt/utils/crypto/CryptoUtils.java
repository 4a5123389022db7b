package com.e1c.g5rt.utils.crypto;

import com.e1c.g5rt.bytes.ByteString;
import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.DigestInputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public final class CryptoUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger(CryptoUtils.class);

	/**
	 * One generator shared by every secure method here, including salt and symmetric key creation.
	 */
	static final SecureRandom DEFAULT_SECURE_RANDOM = new SecureRandom();

	static {
		// Initialize default secure random.
		DEFAULT_SECURE_RANDOM.nextBytes(new byte[64]);
	}

	/**
	 * Generates a secure random string using default {@link SecureRandom} instance.
	 *
	 * @return a random string encoded in base64 URL version
	 */
	public static String generateSecureRandomString() {
		// A 32-byte digest in URL-safe base64 is 44 characters, the last of which is one '=' of
		// padding.
		return BaseEncoding.base64Url().encode(getSHA256OfRandomBytes());
	}

	/**
	 * Generate an unsecure random string using default {@link ThreadLocalRandom} instance.
	 *
	 * @return a random string
	 */
	public static String generateUnsecureRandomLowercaseString(final int length) {
		final int LEFT_LIMIT = 97; // letter 'a'
		// A length of 0 gives an empty string. A negative length throws
		// NegativeArraySizeException.
		final char[] target = new char[length];
		for (int i = 0; i < length; i++) {
			target[i] = (char) (LEFT_LIMIT + ThreadLocalRandom.current().nextInt(25));
		}
		return new String(target);
	}

	/**
	 * Generates an unsecure random string using {@link ThreadLocalRandom}.
	 *
	 * @return a random string encoded in base64 URL version
	 */
	public static String generateUnsecureRandomString() {
		return BaseEncoding.base64Url().encode(getSHA256OfUnsecureRandomBytes());
	}

	/**
	 * Generates 256-bit secure random bytes. The generation algorithm is - SHA-256(64 random bytes).
	 *
	 * @return 256-bit secure random bytes
	 * @see CryptoUtils#generateSecureRandomString()
	 */
	public static ByteString generateSecureRandomBytes() {
		byte[] sha256Digest = getSHA256OfRandomBytes();
		return ByteString.wrap(sha256Digest);
	}

	/**
	 * Hashing the 64 random bytes always yields exactly 32 bytes, whatever the random source.
	 */
	private static byte[] getSHA256OfRandomBytes() {
		byte[] buffer = new byte[64]; // 64 bytes
		DEFAULT_SECURE_RANDOM.nextBytes(buffer);
		return getSHA256Digest(buffer);
	}

	/**
	 * Generates unsecure 256-bit random bytes {@link ByteString}. The generation algorithm is - SHA-256(64 random bytes).
	 *
	 * @return 256-bit random bytes
	 */
	public static ByteString generateUnsecureRandomBytes() {
		byte[] sha256Digest = getSHA256OfUnsecureRandomBytes();
		return ByteString.wrap(sha256Digest);
	}

	private static byte[] getSHA256OfUnsecureRandomBytes() {
		byte[] buffer = new byte[64]; // 64 bytes
		// ThreadLocalRandom is per thread and not cryptographically strong, so these bytes must
		// not be used as secrets.
		ThreadLocalRandom.current().nextBytes(buffer);
		return getSHA256Digest(buffer);
	}

	/**
	 * A new MessageDigest is created on each call because an instance keeps state between updates.
	 */
	public static byte[] getSHA256Digest(byte[] buffer) {
		try {
			final MessageDigest digestGenerator = MessageDigest.getInstance("SHA-256");
			return digestGenerator.digest(buffer);
		} catch (NoSuchAlgorithmException e) {
			// SHA-256 algorithm should be.
			LOGGER.error("Cannot generate random secure string due to missing algorithm.", e);
			// Shall not happen. Throw a exception to be able to stop processing.
			throw new RuntimeException(e);
		}
	}

	public static ByteString getSHA256Digest(ByteString input) {
		try (final DigestInputStream dis = new DigestInputStream(input.newInput(), MessageDigest.getInstance("SHA-256"))) {
			dis.getMessageDigest().reset();
			while (dis.read() != -1);
			// The read loop has already passed every input byte through the digest. digest()
			// finalises the hash and resets the digest.
			final byte[] hash = dis.getMessageDigest().digest();
			return ByteString.wrap(hash);
		} catch (IOException | NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns SHA-256 digest of @param input in URL base64 encoding.
	 *
	 * @param input - string to create hash from
	 * @return SHA-256 digest of @param input
	 */
	public static String getSHA256DigestInBase64(String input) {
		// Fixed UTF-8 encoding gives the same hash for the same text whatever the platform default
		// charset is.
		return getSHA256DigestInBase64(input.getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * Despite the name, the result uses the URL-safe alphabet ('-' and '_'), so it differs from
	 * plain base64 of the same digest.
	 */
	public static String getSHA256DigestInBase64(byte[] buffer) {
		return encodeBase64(buffer);
	}

	private static String encodeBase64(byte[] buffer) {
		return BaseEncoding.base64Url().encode(getSHA256Digest(buffer));
	}

	/**
	 * Generates a 256 bit symmetric key
	 *
	 * @return symmetric key
	 */
	public static SecretKeySpec generateSymmetricKey() {
		// The zero array only sets the size: 32 bytes means AES-256. createSymmetricKey overwrites
		// it with random bytes.
		final byte[] buffer = new byte[32];
		return createSymmetricKey(buffer);
	}

	/**
	 * Creates a symmetric key, filling the passed keybytes with secure random bytes
	 *
	 * @return symmetric key
	 */
	public static SecretKeySpec createSymmetricKey(byte[] keybytes) {
		// We use the default secure random to generate a new secret key.
		DEFAULT_SECURE_RANDOM.nextBytes(keybytes);

		// Define the secret key spec.
		final SecretKeySpec keySpec = new SecretKeySpec(keybytes, "AES");

		// The caller's array now holds the key material. Its length sets the AES key size, which
		// must be 16, 24 or 32 bytes.
		return keySpec;
	}

	/**
	 * Encrypts sensitive data using symmetric key.
	 * @param key a symmetric key to use for ciphering
	 * @param input data to cipher
	 * @return ciphered data
	 */
	public static byte[] cipherWithSymmetricKey(SecretKeySpec key, byte[] input) {
		try {
			// Only the algorithm name is given, so the provider's default mode and padding apply.
			// Decryption must resolve to the same defaults to round-trip.
			final Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(input);
		} catch (NoSuchAlgorithmException e) {
			// A missing algorithm is a runtime environment problem. A bad key or bad input becomes
			// IllegalArgumentException instead.
			throw new IllegalStateException(e);
		} catch (InvalidKeyException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Decipher data using symmetric key.
	 * @param key a symmetric key to use
	 * @param input ciphered data
	 * @return deciphered data
	 */
	public static byte[] decipherWithSymmetricKey(SecretKeySpec key, byte[] input) {
		try {
			final Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.DECRYPT_MODE, key);
			// With a wrong key or altered input, failure usually shows up here as
			// BadPaddingException and is rethrown as IllegalArgumentException.
			return cipher.doFinal(input);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (InvalidKeyException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private CryptoUtils() {
	}
}
