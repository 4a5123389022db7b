/*
 * Wraps a JCE Cipher for one encrypt or decrypt session. The constructor finds the cipher by
 * algorithm name, from the given provider or else by the default lookup, and initializes it in the
 * mode matching the operation. Callers then pass chunks through addData and finish with getResult,
 * which flushes buffered bytes. The Cipher is the only shared state between these calls.
 */
package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CryptoOperationG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.DataEncryptionG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public final class DataEncryption implements IG5TypeHolder {

	private final Cipher cipher;
	private final CryptoOperationG5Enum operation;

	public DataEncryption(CryptoOperationG5Enum operation,
			Key key,
			String algorithm,
			@Nullable CryptoProvider cryptoProvider,
			byte[] blockAlgorithmIv) {
		this.operation = operation;
		try {
			String algorithmName = algorithm;

			if (cryptoProvider != null) {
				// Binding to the wrapper's Provider restricts the JCE lookup to that
				// implementation; a null cryptoProvider falls back to the platform's default
				// provider search.
				this.cipher = Cipher.getInstance(algorithmName, cryptoProvider.getProvider());
			} else {
				this.cipher = Cipher.getInstance(algorithmName);
			}
		} catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
			throw new CryptoException(IMessageList.Messages.encryption_error(ex.getMessage()), ex);
		}
		try {
			// Every operation other than ENCRYPT initializes the cipher in decrypt mode.
			int mode = CryptoOperationG5Enum.ENCRYPT.equals(operation) ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
			if (cipher.getParameters() != null) {
				// The parameters are set only for not stream modes of encryption
				cipher.init(mode, key,
						createIvSpec(blockAlgorithmIv));
			} else {
				cipher.init(mode, key);
			}
		} catch (InvalidKeyException | InvalidAlgorithmParameterException ex) {
			throw new CryptoException(IMessageList.Messages.encryption_error(ex.getMessage()), ex);
		}
	}

	@Nonnull
	public String getAlgorithm() {
		return cipher.getAlgorithm();
	}

	public CryptoProvider getCryptoProvider() {
		// Looks the wrapper up in CryptoManager by the name of the provider the cipher actually
		// came from, which also covers ciphers created without a CryptoProvider.
		return CryptoManager.getInstance().getProvider(cipher.getProvider().getName(), true);
	}

	public ByteString addData(ByteString data) {
		if (data.isEmpty()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.can_not_use_empty_data());
		}
		try {
			byte[] returnedBuffer = cipher.update(data.toByteArray());
			// Cipher.update yields null or nothing when the chunk is held back for a later block,
			// e.g. 10 bytes fed to a 16-byte block cipher, and that case returns null.
			if (returnedBuffer == null || returnedBuffer.length == 0 && !data.isEmpty()) {
				return null;
			}
			return ByteString.wrap(returnedBuffer);
		} catch (Exception ex) {
			throw new CryptoException(IMessageList.Messages.encryption_error(ex.getMessage()), ex);
		}
	}

	public ByteString getResult(ByteString data) {
		try {
			// A null argument only flushes what earlier addData calls left buffered.
			return ByteString.wrap(data != null ? cipher.doFinal(data.toByteArray()) : cipher.doFinal());
		} catch (Exception ex) {
			throw new CryptoException(IMessageList.Messages.encryption_error(ex.getMessage()), ex);
		}
	}

	public CryptoOperationG5Enum getOperation() {
		return operation;
	}

	@Override
	public IG5Type getG5Type() {
		return DataEncryptionG5Type.INSTANCE;
	}

	private IvParameterSpec createIvSpec(byte[] algorithmIv) {
		ByteBuffer iv;
		if (algorithmIv != null) {
			// An explicit IV must be exactly one block long, e.g. 16 bytes for a 16-byte block
			// cipher.
			if (cipher.getBlockSize() != algorithmIv.length) {
				throw new IllegalArgumentG5Exception(
						IMessageList.Messages.iv_length_error(cipher.getBlockSize()));
			}
			iv = ByteBuffer.wrap(algorithmIv);
		} else {
			byte[] arr = {125, 96, 67, 95, 2, -23, -32, -82, 12, 13, 26, 27, 28, 29, 47, 47};
			iv = ByteBuffer.wrap(arr);
		}
		int offset = 0;
		// Copies exactly one block of bytes from the chosen source; the fixed fallback array holds
		// 16.
		byte[] ivBytes = new byte[cipher.getBlockSize()];
		iv.get(ivBytes, offset, cipher.getBlockSize());
		return new IvParameterSpec(ivBytes);
	}
}
