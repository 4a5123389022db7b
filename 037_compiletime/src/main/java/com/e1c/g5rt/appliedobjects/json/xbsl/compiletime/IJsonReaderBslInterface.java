/*
 * Declares the operations a runtime must supply for a node-by-node JSON reader. It can advance to
 * the next node, report the node kind, text, line and column, and read the current content as a
 * map, array, boolean, number, string, date, time, duration, bytes or UUID. A reader is built
 * either from a string or from a readable stream together with a site object.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public interface IJsonReaderBslInterface<TJsonReader, TReadableStream> {
	boolean next(TJsonReader value);

	Object ReadContent(TJsonReader value, G5TypeSet type, Object v, IBslProcess site);

	Object readContentAsMap(TJsonReader value, IBslProcess site);

	Object readContentAsArray(TJsonReader value, IBslProcess site);

	boolean readContentAsBoolean(TJsonReader value);

	BigDecimal readContentAsNumber(TJsonReader value);

	String readContentAsString(TJsonReader value);

	LocalDateTime readContentAsDateTime(TJsonReader value);

	Instant readContentAsInstant(TJsonReader value);

	/**
	 * Only the date and time reads take a throwOnFailure flag, which chooses how a failed read
	 * behaves; the other typed reads have no such flag.
	 */
	LocalDate readContentAsDate(TJsonReader value, boolean throwOnFailure);

	LocalTime readContentAsTime(TJsonReader value, boolean throwOnFailure);

	Duration readContentAsDuration(TJsonReader value);

	ByteString readContentAsBytes(TJsonReader value);

	ByteString readContentAsBytesBase64(TJsonReader value);

	UUID readContentAsUuid(TJsonReader value);

	String getValue(TJsonReader value);

	Object getNodeKind(TJsonReader value);

	int getCurrentLine(TJsonReader value);

	int getCurrentColumn(TJsonReader value);

	TJsonReader constructor(String data);

	TJsonReader constructor(TReadableStream data, Object site);

}
