/*
 * Key pair generator built from algorithm, crypto provider and size, with read access to those
 * settings and key pair generation.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

@SuppressWarnings({"unused", "Bsl"})
public interface IKeyPairGeneratorBslInterface<TGenerator, TKeyPair> {

	// This overload takes no generator, unlike generateKeyPair(self) below.
	TKeyPair generateKeyPair();

	TGenerator constructor(
		Object algorithm,
		Object cryptoProvider,
		Object size
	);

	String getAlgorithm(
		TGenerator self
	);

	Object getCryptoProvider(
		TGenerator self
	);

	Object getSize(
		TGenerator self
	);

	TKeyPair generateKeyPair(
		TGenerator self
	);

	String toString(
		TGenerator self,
		IBslProcess process
	);

}
