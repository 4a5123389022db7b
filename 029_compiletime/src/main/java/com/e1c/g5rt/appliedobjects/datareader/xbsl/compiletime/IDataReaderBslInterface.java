/*
 * Declares the operations a data reader implementation supplies to the runtime dispatcher, generic
 * over the reader, read-result, stream and options types. Every instance method takes the reader
 * as its first ref argument. Count, marker and byte-order arguments are typed Object, so the
 * caller fixes their form. Only read and readTo receive the process.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IDataReaderBslInterface
	<TDataReader, TReadDataResult, TReadableStream, TDataReaderOptions>
{
	TDataReader constructorDefault(TReadableStream readableStream);
	
	TDataReader constructor(TReadableStream readableStream, TDataReaderOptions options);
	
	TReadDataResult read(
		TDataReader ref,
		Object readBytesCount,
		IBslProcess bslProcess
	);
	
	TReadDataResult readTo(
		TDataReader ref,
		Object bytes,
		Object readBytesCount,
		IBslProcess bslProcess
	);
	
	Integer readByte(TDataReader ref);
	
	String readCharacters(
		TDataReader ref,
		Object charactersCount,
		Object readBytesCount
	);
	
	String readLine(
		TDataReader ref,
		Object readBytesCount,
		Object lineSplitters
	);
	
	Integer readInt16(
		TDataReader ref,
		Object bytesOrder
	);
	
	Integer readInt32(
		TDataReader ref,
		Object bytesOrder
	);
	
	Long readInt64(
		TDataReader ref,
		Object bytesOrder
	);
	
	long skip(
		TDataReader ref,
		Object skipBytesCount
	);
	
	long skipTo(
		TDataReader ref,
		Object skipToBytes,
		Object readBytesCount
	);
	
	boolean isReadCompleted(TDataReader ref);
}
