/*
 * Declares how options for a data reader are created and how their encoding, byte order and line
 * splitters are read and written, with each accessor taking the options object as ref.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;

public interface IDataReaderOptionsBslInterface<TDataReaderOptions> {
	TDataReaderOptions constructor();
	
	String getEncoding(TDataReaderOptions ref);
	void setEncoding(TDataReaderOptions ref, String value);
	
	BytesOrderG5Enum getBytesOrder(TDataReaderOptions ref);
	void setBytesOrder(TDataReaderOptions ref, BytesOrderG5Enum value);
	
	Object getLineSplitters(TDataReaderOptions ref);
	void setLineSplitters(TDataReaderOptions ref, Object value);
}
