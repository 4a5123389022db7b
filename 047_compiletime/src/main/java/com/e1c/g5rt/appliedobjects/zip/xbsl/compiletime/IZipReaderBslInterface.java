/*
 * Declares a ZIP reader built over a readable stream, where next steps through entries and
 * getEntry and getEntryStream expose them.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IZipReaderBslInterface<TZipReader, TReadableStream> {

	boolean next(TZipReader self);

	Object getEntry(TZipReader self);

	TReadableStream getEntryStream(TZipReader self, IBslProcess bslProcess);

	TZipReader constructor(TReadableStream stream, String password, Object codePage);
}
