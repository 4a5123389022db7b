/*
 * Declares accessors for a read result's marker index, marker-found flag, size and bytes, along
 * with opening a readable stream over the result and closing it with the process.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IReadDataResultBslInterface<TReadDataResult, TReadableStream> {
	int getMarkerIndex(TReadDataResult ref);
	
	boolean getMarkerFound(TReadDataResult ref);
	
	ByteSize getSize(TReadDataResult ref);
	
	Object getBytes(TReadDataResult ref);
	
	TReadableStream openReadableStream(TReadDataResult ref);
	
	void close(TReadDataResult ref, IBslProcess bslProcess);
}
