/*
 * Writes G5 values as JSON while letting Jackson check structure. Every value is dispatched by its
 * G5 type through a fixed map of lambdas, and the generator rejects duplicate names within an
 * object. Each operation clears a flag, except `writePropertyName`, which sets it. `writeRaw` uses
 * that flag to tell whether raw text follows a field name and must emit the name-value separator
 * itself. Types absent from the map raise G5JsonWriterUnsupportedTypeException.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.validation;

import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterUnsupportedTypeException;
import com.e1c.g5rt.appliedobjects.json.runtime.date.IInstantSerializer;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.fasterxml.jackson.core.JsonGenerator;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

final class WriterWithValidation extends JsonWriterStrategy {
    private static final IWriteValueThrowsIOException WRITE_G5_STRING =
        (w, o) -> w.jGenerator.writeString((String)o);
    private static final IWriteValueThrowsIOException WRITE_G5_NUMBER =
        (w, o) -> w.jGenerator.writeNumber(new BigDecimal(o.toString()));
    private static final IWriteValueThrowsIOException WRITE_G5_BOOLEAN =
        (w, o) -> w.jGenerator.writeBoolean((Boolean)o);
    private static final IWriteValueThrowsIOException WRITE_G5_DATETIME =
        (w, o) -> w.jGenerator.writeString(serializeLocalDateTime(o));
    /**
     * Uses the instant serializer picked for this writer, so the text depends on the configured
     * instant format.
     */
    private static final IWriteValueThrowsIOException WRITE_G5_INSTANT =
        (w, o) -> w.jGenerator.writeString(serializeInstant(w, o));
    private static final IWriteValueThrowsIOException WRITE_G5_DATE =
        (w, o) -> w.jGenerator.writeString(serializeLocalDate(o));
    private static final IWriteValueThrowsIOException WRITE_G5_TIME =
        (w, o) -> w.jGenerator.writeString(o.toString());
    private static final IWriteValueThrowsIOException WRITE_G5_DURATION =
        (w, o) -> w.jGenerator.writeString(o.toString());
    private static final IWriteValueThrowsIOException WRITE_G5_BYTES =
        (w, o) -> w.jGenerator.writeString(serializeBytes(o));
    /**
     * Undefined is written as JSON null rather than as a string.
     */
    private static final IWriteValueThrowsIOException WRITE_G5_UNDEFINED =
        (w, o) -> w.jGenerator.writeNull();
    private static final IWriteValueThrowsIOException WRITE_G5_UUID =
        (w, o) -> w.jGenerator.writeString(o.toString());
    private static final IWriteValueThrowsIOException WRITE_G5_VERSION =
        (w, o) -> w.jGenerator.writeString(o.toString());

    /**
     * Keys are the type singletons, so lookup relies on tryGetTypeFromObject returning types equal
     * to these; every value except numbers, booleans and undefined becomes a JSON string.
     */
    static final Map<IG5Type, IWriteValueThrowsIOException> IG5TYPE_INSTANCE_TO_WRITER =
        ImmutableMap.<IG5Type, IWriteValueThrowsIOException>builder()
            .put(StringG5Type.INSTANCE, WRITE_G5_STRING)
            .put(NumberG5Type.INSTANCE, WRITE_G5_NUMBER)
            .put(BooleanG5Type.INSTANCE, WRITE_G5_BOOLEAN)

            .put(DateTimeG5Type.INSTANCE, WRITE_G5_DATETIME)
            .put(InstantG5Type.INSTANCE, WRITE_G5_INSTANT)
            .put(DateG5Type.INSTANCE, WRITE_G5_DATE)
            .put(TimeG5Type.INSTANCE, WRITE_G5_TIME)
            .put(DurationG5Type.INSTANCE, WRITE_G5_DURATION)

            .put(BytesG5Type.INSTANCE, WRITE_G5_BYTES)

            .put(UndefinedG5Type.INSTANCE, WRITE_G5_UNDEFINED)

            .put(UuidG5Type.INSTANCE, WRITE_G5_UUID)
            .put(VersionG5Type.INSTANCE, WRITE_G5_VERSION)

            .build();

    static {
        // Runs only when assertions are enabled and checks that both writer variants support the
        // same set of types, so adding a type to one map alone trips it at class load.
        assert WriterWithoutValidation.IG5TYPE_INSTANCE_TO_WRITER.keySet().equals(IG5TYPE_INSTANCE_TO_WRITER.keySet());
    }

    /**
     * True only right after writePropertyName, meaning Jackson holds a field name whose value has
     * not yet been written.
     */
    private boolean gotFieldName = false;

    public WriterWithValidation(JsonGenerator jGenerator, IInstantSerializer instantSerializer) {
        super(jGenerator, instantSerializer);

        // With this feature Jackson throws when the same field name is written twice in one
        // object.
        jGenerator.enable(JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION);
    }

    @Override
    public void writeObjectStart() throws IOException {
        jGenerator.writeStartObject();
        gotFieldName = false;
    }

    @Override
    public void writeObjectEnd() throws IOException {
        jGenerator.writeEndObject();
        gotFieldName = false;
    }

    @Override
    public void writeArrayStart() throws IOException {
        jGenerator.writeStartArray();
        gotFieldName = false;
    }

    @Override
    public void writeArrayEnd() throws IOException {
        jGenerator.writeEndArray();
        gotFieldName = false;
    }

    @Override
    public void writePropertyName(String propertyName) throws IOException {
        jGenerator.writeFieldName(propertyName);
        gotFieldName = true;
    }

    @Override
    public void writeNull() throws IOException {
        jGenerator.writeNull();
        gotFieldName = false;
    }

    @Override
    public void writeNull(String propertyName) throws IOException {
        jGenerator.writeNullField(propertyName);
        gotFieldName = false;
    }

    @Override
    public void write(Object value) throws IOException {
        IWriteValueThrowsIOException writer = getWriterByValue(IG5TYPE_INSTANCE_TO_WRITER, value);
        if (writer == null) {
            // Nothing is written for the value itself before this exception.
            throw new G5JsonWriterUnsupportedTypeException(value);
        }

        writer.run(this, value);
        gotFieldName = false;
    }

    @Override
    public void write(String propertyName, Object value) throws IOException {
        // The name goes through Jackson before the type lookup, so an unsupported value fails
        // after its name has already been written.
        jGenerator.writeFieldName(propertyName);

        write(value);
        gotFieldName = false;
    }

    @Override
    public void writeRaw(String text) throws IOException {
        // Jackson's writeRaw neither emits separators nor advances its context, so after a field
        // name the colon must be written by hand; it comes from the pretty printer the factory
        // installs, so its spacing follows that printer's settings.
        if (gotFieldName) {
            jGenerator.getPrettyPrinter().writeObjectFieldValueSeparator(jGenerator);
        }
        jGenerator.writeRaw(text);
        gotFieldName = false;
    }
}
