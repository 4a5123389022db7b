/*
 * Declares the operations behind the scripting-level OS process type, generic over the concrete
 * process, readable-stream and writable-stream classes. Instance operations take the process as
 * thisRef, and only construction, passOutputTo and getInputStream also receive the calling
 * IBslProcess.
 */
package com.e1c.g5rt.appliedobjects.process.xbsl.compiletime;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IOsProcessBslInterface<TOSProcess, TReadableStream, TWritableStream> {

	TOSProcess constructor(String command, boolean mergeErrorAndOutputStreams, IBslProcess bslProcess);

	/**
	 * Variant that takes an argument array along with the command; the runtime selects it as
	 * constructor number 1.
	 */
	TOSProcess constructor2(String command, IG5ReadableArray<Object> arguments,
			boolean mergeErrorAndOutputStreams, IBslProcess bslProcess);

	TOSProcess passOutputTo(TOSProcess thisRef, String command, IG5ReadableArray<Object> arguments,
			IBslProcess bslProcess);

	boolean isAlive(TOSProcess thisRef);

	Object getPid(TOSProcess thisRef);

	void start(TOSProcess thisRef, Object directory);

	boolean waitForCompletion(TOSProcess thisRef, Object duration);

	void stop(TOSProcess thisRef);

	TWritableStream getInputStream(TOSProcess thisRef, IBslProcess bslProcess);

	TReadableStream getOutputStream(TOSProcess thisRef);

	TReadableStream getErrorStream(TOSProcess thisRef);

	boolean getErrorAndOutputStreamsMerged(TOSProcess thisRef);

	Object getExitCode(TOSProcess thisRef);

}
