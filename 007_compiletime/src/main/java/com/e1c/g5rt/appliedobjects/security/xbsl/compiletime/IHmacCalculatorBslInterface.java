/*
 * Implementation contract that HmacCalculatorRtMetaObject forwards to. The constructor backs
 * runtime constructor 0, addData, getResult and calculate back methods 0 to 2, and the getters
 * back the read-only properties.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;

@SuppressWarnings({"unused", "Bsl"})
public interface IHmacCalculatorBslInterface<THmacCalculator, TProvider> {

	THmacCalculator constructor(
		ByteString key,
		Object algorithm,
		Object cryptoProvider
	);

	TProvider getCryptoProvider(
		THmacCalculator self
	);

	String getAlgorithm(
		THmacCalculator self
	);

	ByteString getKey(
		THmacCalculator self
	);

	void addData(
		THmacCalculator self,
		Object hashedData
	);

	ByteString getResult(
		THmacCalculator self,
		Object hashedData
	);

	ByteString calculate(
		Object data,
		ByteString key,
		Object algorithm,
		Object cryptoProvider
	);

}
