/*
 * Static helpers that turn loosely typed script values into Java values for the security bindings.
 * Each converter tests the value against G5 types in a fixed order with canValueBeAssigned and
 * casts on the first match. When nothing matches, it throws IllegalArgumentException naming the
 * parameter. Size and password checks instead raise script-facing G5 exceptions with messages from
 * IMessageList. The class holds no state and has only a private constructor.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.AsymmetricCryptoAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.AsymmetricCryptoAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricCryptoAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricCryptoAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.function.Function;

public final class SecurityUtils {

	private SecurityUtils() {}

	/**
	 *
	 * @param cryptoProvider a crypto provider or its name
	 * @return a CryptoProvider built from cryptoProvider or null in case of Undefined
	 */
	static CryptoProvider getProvider(Object cryptoProvider) {
		// The checks run in order: a provider object first, then a name string resolved through
		// CryptoManager with the true flag, then Undefined. Undefined gives null, so callers can
		// let the runtime pick.
		if (CryptoProviderG5Type.INSTANCE.canValueBeAssigned(cryptoProvider))
			return (CryptoProvider)cryptoProvider;
		else if (StringG5Type.INSTANCE.canValueBeAssigned(cryptoProvider))
			return CryptoManager.getInstance().getProvider((String)cryptoProvider, true);
		else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(cryptoProvider))
			return null;
		else throw new IllegalArgumentException("cryptoProvider");
	}

	/**
	 * Used when a provider is known. Enum values are translated by that provider's own key pair
	 * naming, and strings pass through unchanged. A null provider is rejected up front because the
	 * enum path needs it.
	 */
	static String getAsymmetricAlgorithmName(Object algorithm, CryptoProvider provider) {
		String algorithmName;
		if (provider == null)
			throw new IllegalArgumentException("provider");
		if (AsymmetricCryptoAlgorithmG5Type.INSTANCE.canValueBeAssigned(algorithm))
			algorithmName = provider.getNameForKeyPair((AsymmetricCryptoAlgorithmG5Enum)algorithm);
		else if (StringG5Type.INSTANCE.canValueBeAssigned(algorithm))
			algorithmName = (String)algorithm;
		else throw new IllegalArgumentException("algorithm");
		return algorithmName;
	}

	/**
	 * Provider-less variant: enum values are translated by getNameForKeyPairBasicProvider, and
	 * strings pass through unchanged.
	 */
	static String getAsymmetricAlgorithmName(Object algorithm) {
		String algorithmName;
		if (AsymmetricCryptoAlgorithmG5Type.INSTANCE.canValueBeAssigned(algorithm))
			algorithmName = getNameForKeyPairBasicProvider((AsymmetricCryptoAlgorithmG5Enum)algorithm);
		else if (StringG5Type.INSTANCE.canValueBeAssigned(algorithm))
			algorithmName = (String)algorithm;
		else throw new IllegalArgumentException("algorithm");
		return algorithmName;
	}

	/**
	 * Maps only RSA, DSA and ECDSA, each to a name equal to its constant. Every other constant
	 * raises an error that names "default" as the provider.
	 */
	static String getNameForKeyPairBasicProvider(AsymmetricCryptoAlgorithmG5Enum algorithm) {
		switch (algorithm) {
		case RSA:
			return "RSA";
		case DSA:
			return "DSA";
		case ECDSA:
			return "ECDSA";
		default:
			throw new IllegalArgumentG5Exception(IMessageList.Messages
					.algorithm_is_not_supported_by_crypto_provider(algorithm.name(), "default"));
		}
	}

	/**
	 * Symmetric enum values map to their standard name, as SecretKeyGeneratorBslImpl does for AES.
	 * Strings are taken as the algorithm name without any check.
	 */
	static String getSecretKeyGenerationAlgorithmName(Object algorithm) {
		String algorithmName;
		if (SymmetricCryptoAlgorithmG5Type.INSTANCE.canValueBeAssigned(algorithm))
			algorithmName = ((SymmetricCryptoAlgorithmG5Enum)algorithm).getStandardName();
		else if (StringG5Type.INSTANCE.canValueBeAssigned(algorithm))
			algorithmName = (String)algorithm;
		else throw new IllegalArgumentException("algorithm");
		return algorithmName;
	}


	/**
	 *
	 * @param size number of key bits
	 * @return number of key bits
	 */
	static Integer getSize(Object size){
		// Stays null when size is Undefined, which callers treat as no size given.
		Integer sizeCast = null;
		if (NumberG5Type.INSTANCE.canValueBeAssigned(size)) {
			try {
				// intValueExact throws on fractions or on values beyond int range, such as 128.5
				// or 3000000000. Both cases become the key size error.
				sizeCast = ((BigDecimal)size).intValueExact();
			} catch (ArithmeticException e) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.key_size_argument_error());
			}
			// Zero and negative sizes fail the same way, so a non-null result is always at least
			// 1.
			if(sizeCast <= 0)
				throw new IllegalArgumentG5Exception(IMessageList.Messages.key_size_argument_error());
		}
		else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(size))
			;
		else throw new IllegalArgumentException("size");
		return sizeCast;
	}

	static ByteString getByteString(Object data){
		ByteString byteString;
		// Stream input is read fully into memory through readAsBytes.
		if(BytesG5Type.INSTANCE.canValueBeAssigned(data))
			byteString = (ByteString)data;
		else if(ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data))
			byteString = ((G5ReadableStream)data).readAsBytes();
		else throw new IllegalArgumentException("data");
		return byteString;
	}

	/**
	 * Immutable pair holding the algorithm name and the byte data to deserialize.
	 */
	static class DeserializationArguments {

		public final String algorithmName;
		public final ByteString byteStringData;

		public DeserializationArguments(String algorithmName, ByteString byteStringData) {
			this.algorithmName = algorithmName;
			this.byteStringData = byteStringData;
		}

	}

	/**
	 * The algorithm is resolved before the data, so a bad algorithm fails without reading any
	 * stream. The caller supplies the naming function, so one path serves different algorithm
	 * families.
	 */
	static DeserializationArguments getDeserializationArguments(Object data, Object algorithm,
			Function<Object, String> getAlgorithmNameFunction) throws IllegalArgumentException{
		String algorithmName = getAlgorithmNameFunction.apply(algorithm);
		ByteString byteStringData = getByteString(data);
		return new DeserializationArguments(algorithmName, byteStringData);
		}

    static void verifyPassword(String password) {
    	// A null password is treated as empty and passes.
    	char[] passwordArray = password != null ? password.toCharArray() : new char[0];
		// A password of exactly one character with code zero skips the character check.
		if (passwordArray.length == 1 && passwordArray[0] == 0)
			return;
		// Only characters from '!' to '~' are allowed. Spaces, control characters and non-ASCII
		// letters all raise a format error marked for the end user.
		for (char ch : passwordArray)
			if (ch < '!' || ch > '~')
				throw new IllegalFormatG5Exception(IMessageList.Messages.password_contains_not_ascii(), ExceptionNature.FOR_END_USER);
    }

	/**
	 * Unlike getByteString, a stream is returned as is without being read, and bytes are wrapped
	 * in a new input stream.
	 */
	static InputStream getInputStream(Object data) {
		InputStream inputStream;
		if(BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
			inputStream = ((ByteString)data).newInput();
		} else if(ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data)) {
			inputStream = (G5ReadableStream)data;
		} else
			throw new IllegalArgumentException("data");
			return inputStream;
	}

}
