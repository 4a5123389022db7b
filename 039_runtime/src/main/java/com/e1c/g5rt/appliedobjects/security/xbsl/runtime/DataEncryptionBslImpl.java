/*
 * Bridges script calls to DataEncryption for symmetric and asymmetric ciphers. The constructors
 * and the one-shot encrypt and decrypt methods all follow the same steps: turn the algorithm
 * argument into a cipher name or null, resolve the provider through SecurityUtils, unwrap the IV,
 * then pick the key kind and build a DataEncryption. Streaming use goes through addData and
 * getResult on the built object, while the one-shot methods call getResult once with all the data.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoOperationG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PublicKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricEncryptionTransformationG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricEncryptionTransformationG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.DataEncryption;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PublicKey;
import com.e1c.g5rt.appliedobjects.security.runtime.G5SecretKey;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IDataEncryptionBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public final class DataEncryptionBslImpl
	implements IDataEncryptionBslInterface<DataEncryption, CryptoOperationG5Enum> {
	private static final String RSA = "RSA";
	/**
	 * This is used when no algorithm is given and the key reports the algorithm RSA. Any other
	 * asymmetric key falls back to its own algorithm name.
	 */
	private static final String RSA_DEFAULT_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	public DataEncryption constructorAsymmetric(CryptoOperationG5Enum operation, Object key,
		Object algorithm, Object cryptoProvider) {
		return constructor(operation, key, algorithm, cryptoProvider, null);
	}

	public DataEncryption constructorSymmetric(CryptoOperationG5Enum operation, Object key,
		Object algorithm, Object cryptoProvider, Object iv) {
		return constructor(operation, key, algorithm, cryptoProvider, iv);
	}

	private DataEncryption constructor(CryptoOperationG5Enum operation, Object key,
		Object algorithm, Object cryptoProvider, Object iv) {
		String encryptionAlgorithmName = getEncryptionAlgorithmStandardName(algorithm);
		CryptoProvider provider = SecurityUtils.getProvider(cryptoProvider);
		// A Java null iv, as on the asymmetric path, skips getIvValue. A script Undefined iv also
		// ends up as null, but it passes through getIvValue first.
		byte[] ivValue = iv == null ? null : getIvValue(iv);
		return getDataEncryption(key, operation, encryptionAlgorithmName, provider, ivValue);
	}

	/**
	 * Dispatches on the key's script type in a fixed order: private key, then public key, then
	 * secret key. Only the secret-key branch passes the IV on. Both asymmetric branches pass null,
	 * so an IV given with a private or public key is dropped. Any other key value throws
	 * IllegalArgumentException.
	 */
	private DataEncryption getDataEncryption(Object key, CryptoOperationG5Enum operationValue,
		String encryptionAlgorithmName, CryptoProvider provider, byte[] ivValue) {
		if (PrivateKeyG5Type.INSTANCE.canValueBeAssigned(key)) {
			PrivateKey privateKey = ((G5PrivateKey)key).getKey();
			return new DataEncryption(operationValue,
				privateKey,
				encryptionAlgorithmName == null
					? getRsaDefaultTransformation(privateKey)
					: encryptionAlgorithmName,
				provider,
				null);
		} else if (PublicKeyG5Type.INSTANCE.canValueBeAssigned(key)) {
			PublicKey publicKey = ((G5PublicKey)key).getKey();
			return new DataEncryption(
				operationValue, publicKey, encryptionAlgorithmName == null
				? getRsaDefaultTransformation(publicKey)
				: encryptionAlgorithmName,
				provider,
				null);
		} else if (SecretKeyG5Type.INSTANCE.canValueBeAssigned(key)) {
			SecretKey secretKey = ((G5SecretKey)key).getKey();
			// With no algorithm named, the secret key's own algorithm string becomes the
			// transformation. For example, a key that reports AES gives the name AES.
			return new DataEncryption(operationValue, secretKey, encryptionAlgorithmName == null
				? secretKey.getAlgorithm()
				: encryptionAlgorithmName, provider, ivValue);
		} else {
			throw new IllegalArgumentException("parameters");
		}
	}

	/**
	 * Example: a key whose getAlgorithm returns rsa, in any case, maps to RSA/ECB/PKCS1Padding,
	 * while a key that reports EC returns EC unchanged.
	 */
	private static String getRsaDefaultTransformation(Key key) {
		if (RSA.equalsIgnoreCase(key.getAlgorithm())) {
			return RSA_DEFAULT_TRANSFORMATION;
		} else {
			return key.getAlgorithm();
		}
	}

	public Object getCryptoProvider(DataEncryption self) {
		return self.getCryptoProvider();
	}

	public String getAlgorithm(DataEncryption self) {
		return self.getAlgorithm();
	}

	public CryptoOperationG5Enum getOperation(DataEncryption self) {
		return self.getOperation();
	}

	/**
	 * A null buffer from DataEncryption.addData goes back to the script as Undefined rather than a
	 * Java null. Data that is not bytes throws before the call.
	 */
	public Object addData(DataEncryption self, Object data) {
		ByteString returnedBuffer = self.addData(getByteString(data));
		return returnedBuffer != null ? returnedBuffer : UndefinedG5Type.VALUE_INSTANCE;
	}

	private ByteString encrypt(Object data, Object key, Object encryptionAlgorithm,
		Object cryptoProvider, Object iv) {
		return processCryptoOperation(data, key, encryptionAlgorithm, cryptoProvider,
			CryptoOperationG5Enum.ENCRYPT,
			iv);
	}

	private ByteString decrypt(Object data, Object key, Object encryptionAlgorithm,
		Object cryptoProvider, Object iv) {
		return processCryptoOperation(data, key, encryptionAlgorithm, cryptoProvider,
			CryptoOperationG5Enum.DECRYPT,
			iv);
	}

	/**
	 * Builds a fresh DataEncryption on each call with the same steps as constructor, then finishes
	 * it in one step over the whole input, so no state carries across calls.
	 */
	private ByteString processCryptoOperation(Object data, Object key, Object encryptionAlgorithm,
		Object cryptoProvider, CryptoOperationG5Enum operation, Object iv) {
		String encryptionAlgorithmName = getEncryptionAlgorithmStandardName(encryptionAlgorithm);
		CryptoProvider provider = SecurityUtils.getProvider(cryptoProvider);
		byte[] ivValue = iv == null ? null : getIvValue(iv);
		DataEncryption dataEncryption = getDataEncryption(key, operation, encryptionAlgorithmName,
			provider, ivValue);
		return dataEncryption.getResult(getByteString(data));
	}

	/**
	 * Undefined data is passed on as a null argument instead of being rejected. Any other value
	 * must be bytes, or getByteString throws.
	 */
	public ByteString getResult(DataEncryption self, Object data) {
		if (UndefinedG5Type.INSTANCE.canValueBeAssigned(data)) {
			return self.getResult(null);
		}
		return self.getResult(getByteString(data));
	}

	public ByteString encryptAsymmetric(Object data, Object key, Object algorithm,
		Object cryptoProvider) {
		return encrypt(data, key, algorithm, cryptoProvider, null);
	}

	public ByteString decryptAsymmetric(Object data, Object key, Object algorithm,
		Object cryptoProvider) {
		return decrypt(data, key, algorithm, cryptoProvider, null);
	}

	public ByteString encryptSymmetric(Object data, Object key, Object algorithm,
		Object cryptoProvider, Object iv) {
		return encrypt(data, key, algorithm, cryptoProvider, iv);
	}

	public ByteString decryptSymmetric(Object data, Object key, Object algorithm,
		Object cryptoProvider, Object iv) {
		return decrypt(data, key, algorithm, cryptoProvider, iv);
	}

	/**
	 * Maps the algorithm argument to a cipher name. Undefined gives null, which later selects a
	 * default based on the key. An enum gives its standard name. A string is used as-is without
	 * checking. Anything else throws.
	 */
	private String getEncryptionAlgorithmStandardName(Object algorithm) {
		if (UndefinedG5Type.INSTANCE.canValueBeAssigned(algorithm)) {
			return null;
		} else if (SymmetricEncryptionTransformationG5Type.INSTANCE.canValueBeAssigned(algorithm)) {
			return ((SymmetricEncryptionTransformationG5Enum)algorithm).getStandardName();
		} else if (StringG5Type.INSTANCE.canValueBeAssigned(algorithm)) {
			return (String)algorithm;
		} else {
			throw new IllegalArgumentException("algorithm");
		}
	}

	/**
	 * Only bytes or Undefined are accepted. Undefined means no IV, the same as a Java null.
	 */
	private byte[] getIvValue(Object iv) {
		if (BytesG5Type.INSTANCE.canValueBeAssigned(iv)) {
			return ((ByteString)iv).toByteArray();
		} else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(iv)) {
			return null;
		} else {
			throw new IllegalArgumentException("iv");
		}
	}

	private ByteString getByteString(Object data) {
		if (BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
			return (ByteString)data;
		} else {
			throw new IllegalArgumentException("data");
		}
	}
}
