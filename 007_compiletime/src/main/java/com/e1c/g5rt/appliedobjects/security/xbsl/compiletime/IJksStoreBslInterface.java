/*
 * JKS key store contract with an empty constructor plus constructors from data or a file. Every
 * load and export takes a password, and file operations also take the process.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

@SuppressWarnings({"unused", "Bsl"})
public interface IJksStoreBslInterface<TKeyStore, TWritableStream> {

	TKeyStore constructor();

	TKeyStore constructorFromData(
		Object data,
		String password
	);

	TKeyStore constructorFromFile(
		Object file,
		String password,
		IBslProcess process
	);

	ByteString toBytes(
		TKeyStore self,
		String password
	);

	void writeToStream(
		TKeyStore self,
		TWritableStream stream,
		String password
	);

	void writeToFile(
		TKeyStore self,
		Object file,
		String password,
		IBslProcess process
	);

}
