/*
 * Binds the script-level secret key generator type to runtime objects. The constructor normalises
 * loosely typed script arguments through SecurityUtils and asks the CryptoManager singleton for a
 * generator. The remaining methods read properties or hand key generation to the receiver. The
 * receiver-less generateSecretKey uses AES and passes no provider.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.SymmetricCryptoAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.G5SecretKey;
import com.e1c.g5rt.appliedobjects.security.runtime.G5SecretKeyGenerator;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ISecretKeyGeneratorBslInterface;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

/**
 * Implements a set of builtin methods for G5SecretKeyGenerator type in BSL
 */
public final class SecretKeyGeneratorBslImpl implements ISecretKeyGeneratorBslInterface<G5SecretKeyGenerator, G5SecretKey> {

	@Override
	public G5SecretKey generateSecretKey() {
		// The AES enum value goes through the same name mapping a script argument would, so the
		// result is the enum's standard name.
		var algorithm = SecurityUtils.getSecretKeyGenerationAlgorithmName(SymmetricCryptoAlgorithmG5Enum.AES);
		// Passing null as the provider leaves the choice of provider to G5SecretKeyGenerator.
		return G5SecretKeyGenerator.generateSecretKey(algorithm, null);
	}

	@Override
	public G5SecretKeyGenerator constructor(Object algorithm, Object cryptoProvider, Object size) {
		// The provider may be a provider object, a name looked up through CryptoManager, or
		// Undefined, which yields null.
		var provider = SecurityUtils.getProvider(cryptoProvider);
		var algorithmName = SecurityUtils.getSecretKeyGenerationAlgorithmName(algorithm);
		// An Undefined size becomes null; any other size must be a positive exact integer.
		return CryptoManager.getInstance().getSecretKeyGenerator(algorithmName, provider, SecurityUtils.getSize(size));
	}

	@Override
	public String getAlgorithm(G5SecretKeyGenerator receiver) {
		return receiver.getAlgorithm();
	}

	@Override
	public Object getCryptoProvider(G5SecretKeyGenerator receiver) {
		return receiver.getCryptoProvider();
	}

	@Override
	public Object getSize(G5SecretKeyGenerator receiver) {
		// A missing size is reported to scripts as Undefined rather than null. A set size becomes
		// a BigDecimal, the numeric type scripts use, so 256 becomes BigDecimal 256.
		if (receiver.getSize() != null)
			return BigDecimal.valueOf(receiver.getSize());
		else
			return UndefinedG5Type.VALUE_INSTANCE;
	}

	@Override
	public G5SecretKey generateSecretKey(G5SecretKeyGenerator receiver) {
		return receiver.generateSecretKey();
	}

	@Override
	public String toString(G5SecretKeyGenerator receiver, IBslProcess process) {
		// The size is rendered by the process, so both Undefined and numbers print the way scripts
		// show them.
		return "Algorithm: " + getAlgorithm(receiver)
		 	+ ", Provider: " + receiver.getCryptoProvider().getProvider().getName()
			+ ", Key size: " + process.toString(getSize(receiver));
	}

}
