/*
 * Two constructors, asymmetric and symmetric, create an encryption object for a given operation.
 * Data is then passed in through addData, and getResult returns bytes. The four encrypt and
 * decrypt methods take no self and handle their data, key and settings in a single call.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;

@SuppressWarnings({"unused", "Bsl"})
public interface IDataEncryptionBslInterface<TDataEncryption, TOperation> {

	TDataEncryption constructorAsymmetric(
		TOperation mode,
		Object cipher,
		Object cryptoProvider,
		Object paddingScheme
	);

	// Differs from the asymmetric form only by the extra cipherMode argument, placed before
	// cryptoProvider.
	TDataEncryption constructorSymmetric(
		TOperation mode,
		Object cipher,
		Object cipherMode,
		Object cryptoProvider,
		Object paddingScheme
	);

	Object getCryptoProvider(
		TDataEncryption self
	);

	String getAlgorithm(
		TDataEncryption self
	);

	TOperation getOperation(
		TDataEncryption self
	);

	Object addData(
		TDataEncryption self,
		Object data
	);

	ByteString getResult(
		TDataEncryption self,
		Object data
	);

	ByteString encryptAsymmetric(
		Object cipher,
		Object data,
		Object paddingScheme,
		Object key
	);

	ByteString decryptAsymmetric(
		Object cipher,
		Object data,
		Object paddingScheme,
		Object key
	);

	// The symmetric variants take cipherMode as a fifth argument, which the asymmetric ones lack.
	ByteString encryptSymmetric(
		Object cipher,
		Object data,
		Object paddingScheme,
		Object cipherMode,
		Object key
	);

	ByteString decryptSymmetric(
		Object cipher,
		Object data,
		Object paddingScheme,
		Object cipherMode,
		Object key
	);

}
