/*
 * Exposes G5JsonReader to BSL code. It offers two constructors (a string source, or a stream plus
 * an encoding), cursor advance via next, typed reads of the current value, and queries for node
 * kind and location. The generic reads (ReadContent, readContentAsMap, readContentAsArray) build
 * read options and a BslHelper from the calling process and pass them with a target type set to
 * readContent. The scalar, date, byte and UUID reads forward straight to the receiver.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReader;
import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.G5JsonObjectsReadOptions;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.IJsonReaderBslInterface;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.math.BigDecimal;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class JsonReaderBslImpl
		implements IJsonReaderBslInterface<G5JsonReader, G5ReadableStream> {

	@Override
	public G5JsonReader constructor(String source) {
		return new G5JsonReader(source);
	}

	@Override
	public G5JsonReader constructor(G5ReadableStream g5ReadableStream, Object encoding) {
		// The encoding is typed as Object and is passed on unchanged for the reader to interpret.
		return new G5JsonReader(g5ReadableStream, encoding);
	}

	@Override
	public boolean next(G5JsonReader receiver) {
		return receiver.next();
	}

	@Override
	public Object ReadContent(G5JsonReader receiver, G5TypeSet objectType, Object options, IBslProcess bslProcess) {
		// Skipped marks an argument the BSL caller left out, and then default options bound to
		// this process are created. Any other value must be G5JsonObjectsReadOptions, or the cast
		// throws ClassCastException.
		G5JsonObjectsReadOptions readOptions = options instanceof Skipped
				? new G5JsonObjectsReadOptions(new BslHelper(bslProcess))
				: (G5JsonObjectsReadOptions) options;
		// The helper passed here is a separate instance from the one inside the options, though
		// both wrap the same process.
		return receiver.readContent(objectType, readOptions, new BslHelper(bslProcess));
	}

	@Override
	public Object readContentAsMap(G5JsonReader receiver, IBslProcess bslProcess) {
		G5JsonObjectsReadOptions readOptions = new G5JsonObjectsReadOptions(new BslHelper(bslProcess));
		// The target is a map from String to Object-or-Undefined, so any JSON object is accepted,
		// with values of any type.
		G5TypeSet objectType = MapG5Type.of(StringG5Type.typeSet(), G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))
				.asTypeSet();
		return receiver.readContent(objectType, readOptions, new BslHelper(bslProcess));
	}

	@Override
	public Object readContentAsArray(G5JsonReader receiver, IBslProcess bslProcess) {
		G5JsonObjectsReadOptions readOptions = new G5JsonObjectsReadOptions(new BslHelper(bslProcess));
		// The target is an array whose elements may be any Object or Undefined, giving the array
		// counterpart of readContentAsMap.
		G5TypeSet objectType = ArrayG5Type.of(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)).asTypeSet();
		return receiver.readContent(objectType, readOptions, new BslHelper(bslProcess));
	}

	@Override
	public boolean readContentAsBoolean(G5JsonReader receiver) {
		return receiver.readContentAsBoolean();
	}

	@Override
	public BigDecimal readContentAsNumber(G5JsonReader receiver) {
		return receiver.readContentAsNumber();
	}

	@Override
	public String readContentAsString(G5JsonReader receiver) {
		return receiver.readContentAsString();
	}

	@Override
	public LocalDateTime readContentAsDateTime(G5JsonReader receiver) {
		return receiver.readContentAsDateTime();
	}

	@Override
	public Instant readContentAsInstant(G5JsonReader receiver) {
		return receiver.readContentAsInstant();
	}

	/**
	 * The ignoreTime flag is forwarded as-is; how a time part is handled is up to the reader.
	 */
	@Override
	public LocalDate readContentAsDate(G5JsonReader receiver, boolean ignoreTime) {
		return receiver.readContentAsDate(ignoreTime);
	}

	@Override
	public LocalTime readContentAsTime(G5JsonReader receiver, boolean ignoreDate) {
		return receiver.readContentAsTime(ignoreDate);
	}

	@Override
	public Duration readContentAsDuration(G5JsonReader receiver) {
		return receiver.readContentAsDuration();
	}

	@Override
	public ByteString readContentAsBytes(G5JsonReader receiver) {
		return receiver.readContentAsBytes();
	}

	@Override
	public ByteString readContentAsBytesBase64(G5JsonReader receiver) {
		return receiver.readContentAsBytesBase64();
	}

	@Override
	public UUID readContentAsUuid(G5JsonReader receiver) {
		return receiver.readContentAsUuid();
	}

	@Override
	public String getValue(G5JsonReader receiver) {
		return receiver.getValue();
	}

	@Override
	public Object getNodeKind(G5JsonReader receiver) {
		// A null node kind becomes the Undefined value, so BSL code never receives a Java null
		// here.
		return nullToUndefined(receiver.getJsonNodeKind());
	}

	@Override
	public int getCurrentLine(G5JsonReader receiver) {
		// Line and column both come from the reader's current location object.
		return receiver.getLocation().getLineNr();
	}

	@Override
	public int getCurrentColumn(G5JsonReader receiver) {
		return receiver.getLocation().getColumnNr();
	}

	private Object nullToUndefined(Object value) {
		return value == null ? UndefinedG5Type.VALUE_INSTANCE : value;
	}
}
