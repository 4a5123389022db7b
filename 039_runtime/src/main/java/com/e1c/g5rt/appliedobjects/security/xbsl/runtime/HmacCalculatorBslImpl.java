/*
 * Computes HMACs for scripts through HmacCalculator, either step by step (construct, then addData,
 * then getResult) or in one call via calculate. The key must be non-empty bytes. The algorithm
 * name depends on the provider, so the provider is resolved before the name.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.HmacCalculator;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IHmacCalculatorBslInterface;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

public final class HmacCalculatorBslImpl
	implements IHmacCalculatorBslInterface<HmacCalculator, CryptoProvider> {
	public HmacCalculator constructor(ByteString key, Object algorithm, Object cryptoProvider) {
		// Java null arguments raise a plain IllegalArgumentException, while an empty key raises
		// the script-level exception with a message.
		if (key == null || algorithm == null) {
			throw new IllegalArgumentException("Missing argument");
		}
		if (key.isEmpty()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.key_value_must_be_not_blank());
		}
		CryptoProvider provider = SecurityUtils.getProvider(cryptoProvider);
		String algorithmName = getAlgorithmStandardName(algorithm, provider);
		return new HmacCalculator(key, algorithmName, provider);
	}

	public CryptoProvider getCryptoProvider(HmacCalculator self) {
		return self.getCryptoProvider();
	}

	public String getAlgorithm(HmacCalculator self) {
		return self.getAlgorithmName();
	}

	public ByteString getKey(HmacCalculator self) {
		return self.getKey();
	}

	public void addData(HmacCalculator self, Object data) {
		self.addData(SecurityUtils.getInputStream(data));
	}

	/**
	 * Undefined data finishes over an empty input, so the result covers only what addData has
	 * already fed.
	 */
	public ByteString getResult(HmacCalculator self, Object data) {
		if (UndefinedG5Type.INSTANCE.canValueBeAssigned(data)) {
			return self.getResult(ByteString.EMPTY.newInput());
		}
		return self.getResult(SecurityUtils.getInputStream(data));
	}

	public ByteString calculate(Object data, ByteString key, Object algorithm, Object cryptoProvider) {
		return getResult(constructor(key, algorithm, cryptoProvider), data);
	}

	/**
	 * For a hash enum with no provider, the enum's default HMAC name is used; with a provider, the
	 * provider supplies its own name for the same hash. A string is passed through unchecked.
	 */
	private String getAlgorithmStandardName(Object algorithmType, CryptoProvider provider) {
		if (HashAlgorithmG5Type.INSTANCE.canValueBeAssigned(algorithmType)) {
			return provider == null ? ((HashAlgorithmG5Enum)algorithmType).getDefaultNameForHmac()
				: provider.getHmacAlgorithmName(((HashAlgorithmG5Enum)algorithmType));
		} else if (StringG5Type.INSTANCE.canValueBeAssigned(algorithmType)) {
			return (String)algorithmType;
		} else {
			throw new IllegalArgumentException("algorithm");
		}
	}
}
