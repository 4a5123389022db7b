/*
 * Base for JSON writers built on a Jackson generator: it holds the generator and the instant
 * serializer chosen for the output. It declares the operations for objects, arrays, names, nulls,
 * values and raw text, and supplies static helpers that turn dates, instants and byte strings into
 * text. Subclasses keep a map from a value's G5 type to an IWriteValueThrowsIOException and
 * resolve it through `getWriterByValue`. They pass themselves in, so static writers reach this
 * instance's generator and serializer.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.validation;

import com.e1c.g5rt.appliedobjects.json.runtime.date.IInstantSerializer;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Map;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public abstract class JsonWriterStrategy {
    private static final String QUOTES_FORMAT = "\"%s\"";

    protected final JsonGenerator jGenerator;
    protected final IInstantSerializer instantSerializer;

    protected JsonWriterStrategy(JsonGenerator jGenerator, IInstantSerializer instantSerializer) {
        this.jGenerator = jGenerator;
        this.instantSerializer = instantSerializer;
    }

    /**
     * Wraps the value's string form in double quotes with no escaping: abc becomes "abc" including
     * the quote marks, and inner quotes are left as they are.
     */
    protected static String quotes(Object s) {
        return String.format(QUOTES_FORMAT, s);
    }

    /**
     * The argument must be a LocalDateTime, or a ClassCastException follows; the output is ISO
     * date and time with no offset, and the seconds fraction is printed only when it is non-zero.
     */
    protected static String serializeLocalDateTime(Object o) {
        LocalDateTime datetime = (LocalDateTime)o;
        return datetime.format(DateTimeFormatter.ISO_DATE_TIME);
    }

    protected static String serializeLocalDate(Object o) {
        LocalDate date = (LocalDate)o;
        return date.format(DateTimeFormatter.ISO_DATE);
    }

    protected static String serializeBytes(Object o) {
        ByteString bs = (ByteString)o;
        return bs.toBase64String();
    }

    /**
     * Static but takes the writer, so lambda writers held in static fields can use that instance's
     * instant serializer.
     */
    protected static String serializeInstant(JsonWriterStrategy w, Object o) {
        return w.instantSerializer.serialize((Instant)o);
    }

    /**
     * Returns null when the value's resolved G5 type is null or absent from the map, and callers
     * treat that as an unsupported value.
     */
    protected static IWriteValueThrowsIOException getWriterByValue(Map<IG5Type, IWriteValueThrowsIOException> iG5TypeInstanceToWriter, Object o) {
        return iG5TypeInstanceToWriter.get(G5Types.tryGetTypeFromObject(o));
    }

    public abstract void writeObjectStart() throws IOException;

    public abstract void writeObjectEnd() throws IOException;

    public abstract void writeArrayStart() throws IOException;

    public abstract void writeArrayEnd() throws IOException;

    public abstract void writePropertyName(String propertyName) throws IOException;

    public abstract void writeNull() throws IOException;

    public abstract void writeNull(String propertyName) throws IOException;

    public abstract void write(Object value) throws IOException;

    public abstract void write(String propertyName, Object value) throws IOException;

    public abstract void writeRaw(String text) throws IOException;

    public void flush() throws IOException {
        jGenerator.flush();
    }

    protected interface IWriteValueThrowsIOException {
        void run(JsonWriterStrategy writer, Object value) throws IOException;
    }
}
