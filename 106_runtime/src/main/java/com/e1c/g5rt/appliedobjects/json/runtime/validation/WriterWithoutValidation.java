/*
 * Writes JSON by emitting raw text through the Jackson generator and driving its PrettyPrinter
 * directly, instead of the generator's structured write calls. Two parallel stacks track nesting:
 * one holds whether the writer is at root, inside an object or inside an array, and the other
 * holds how many entries the current level has received. Each value is written by a type-specific
 * lambda found in the type-to-writer map. A separator or indentation is written before every
 * property name and every array element. Callers must balance start and end calls and, inside an
 * object, call writePropertyName before each value.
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
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.PrettyPrinter;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.Map;
import java.util.Stack;

final class WriterWithoutValidation extends JsonWriterStrategy {

    /**
     * Text-like values are quoted and escaped through writeStringWithEscapes, while numbers and
     * booleans are written raw from toString, so a boolean true appears unquoted.
     */
    private static final IWriteValueThrowsIOException WRITE_G5_STRING = (w, o) -> writeStringWithEscapes(w.jGenerator, (String) o);
    private static final IWriteValueThrowsIOException WRITE_G5_NUMBER = (w, o) -> w.jGenerator.writeRaw(o.toString());
    private static final IWriteValueThrowsIOException WRITE_G5_BOOLEAN = (w, o) -> w.jGenerator.writeRaw(o.toString());
    private static final IWriteValueThrowsIOException WRITE_G5_DATETIME =
        (w, o) -> writeStringWithEscapes(w.jGenerator, serializeLocalDateTime(o));
    private static final IWriteValueThrowsIOException WRITE_G5_INSTANT =
        (w, o) -> writeStringWithEscapes(w.jGenerator, serializeInstant(w, o));
    private static final IWriteValueThrowsIOException WRITE_G5_DATE =
        (w, o) -> writeStringWithEscapes(w.jGenerator, serializeLocalDate(o));
    private static final IWriteValueThrowsIOException WRITE_G5_TIME = (w, o) -> writeStringWithEscapes(w.jGenerator, o.toString());
    private static final IWriteValueThrowsIOException WRITE_G5_DURATION = (w, o) -> writeStringWithEscapes(w.jGenerator, o.toString());
    private static final IWriteValueThrowsIOException WRITE_G5_BYTES =
        (w, o) -> writeStringWithEscapes(w.jGenerator, serializeBytes(o));
    private static final IWriteValueThrowsIOException WRITE_G5_UUID = (w, o) -> writeStringWithEscapes(w.jGenerator, o.toString());
    /**
     * The value is ignored and the JSON null literal is written.
     */
    private static final IWriteValueThrowsIOException WRITE_G5_UNDEFINED = (w, o) -> w.jGenerator.writeRaw("null");
    private static final IWriteValueThrowsIOException WRITE_G5_VERSION = (w, o) -> writeStringWithEscapes(w.jGenerator, o.toString());

    /**
     * Keyed by the singleton type instances; write passes this map to getWriterByValue to choose
     * the lambda for a value.
     */
    static final Map<IG5Type, IWriteValueThrowsIOException> IG5TYPE_INSTANCE_TO_WRITER = ImmutableMap
        .<IG5Type, IWriteValueThrowsIOException>builder()
        .put(StringG5Type.INSTANCE, WRITE_G5_STRING)
        .put(NumberG5Type.INSTANCE, WRITE_G5_NUMBER)
        .put(BooleanG5Type.INSTANCE, WRITE_G5_BOOLEAN)
        .put(DateTimeG5Type.INSTANCE, WRITE_G5_DATETIME)
        .put(InstantG5Type.INSTANCE, WRITE_G5_INSTANT)
        .put(DateG5Type.INSTANCE, WRITE_G5_DATE)
        .put(TimeG5Type.INSTANCE, WRITE_G5_TIME)
        .put(DurationG5Type.INSTANCE, WRITE_G5_DURATION)
        .put(BytesG5Type.INSTANCE, WRITE_G5_BYTES)
        .put(UuidG5Type.INSTANCE, WRITE_G5_UUID)
        .put(UndefinedG5Type.INSTANCE, WRITE_G5_UNDEFINED)
        .put(VersionG5Type.INSTANCE, WRITE_G5_VERSION)
        .build();

    private final PrettyPrinter prettyPrinter;
    /**
     * The top entry counts the entries already written at the current nesting level, which decides
     * between an entry separator and beforeObjectEntries and tells the pretty printer whether a
     * closing container is empty.
     */
    private final Stack<Integer> entriesNumber;
    private final Stack<Context> context;

    public WriterWithoutValidation(
        final JsonGenerator jGenerator,
        final IInstantSerializer instantSerializer
    ) {
        super(jGenerator, instantSerializer);
        this.prettyPrinter = jGenerator.getPrettyPrinter();
        this.context = new Stack<>();
        // Root level entries are pushed so that the first peek finds a context and a counter.
        this.context.push(Context.ROOT);
        this.entriesNumber = new Stack<>();
        this.entriesNumber.push(0);
    }

    private static void writeStringWithEscapes(JsonGenerator jGenerator, String value)
        throws IOException {
        // Without custom escapes the whole string is escaped by Jackson's standard encoder.
        // Otherwise each character takes the generator's escape sequence if it defines one, else
        // its standard encoding. Either result goes through quotes() before being written raw.
        CharacterEscapes escapes = jGenerator.getCharacterEscapes();
        JsonStringEncoder encoder = JsonStringEncoder.getInstance();
        if (escapes == null) {
            jGenerator.writeRaw(quotes(new String(encoder.quoteAsString(value))));
            return;
        }
        StringBuilder valueWithEscapes = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            SerializableString esc = escapes.getEscapeSequence(value.charAt(i));
            if (esc != null) {
                valueWithEscapes.append(esc);
            } else {
                valueWithEscapes.append(encoder.quoteAsString(String.valueOf(value.charAt(i))));
            }
        }
        jGenerator.writeRaw(quotes(valueWithEscapes.toString()));
    }

    @Override
    public void writeObjectStart() throws IOException {
        // Inside an array the container is an element and needs its separator first; a fresh
        // counter of zero is then pushed for its own entries.
        indentIfNeeded(false);
        entriesNumber.push(0);
        prettyPrinter.writeStartObject(jGenerator);
        context.push(Context.OBJECT);
    }

    @Override
    public void writeObjectEnd() throws IOException {
        // The child's count is popped first so the parent's counter is the next top, and
        // onNewEntryAdded then counts the whole object as one entry of the parent. Example: inside
        // an empty array, start writes beforeObjectEntries and pushes 0; end pops 0 and raises the
        // array's count to 1, so the next element gets a separator.
        prettyPrinter.writeEndObject(jGenerator, pop(entriesNumber, 0));
        onNewEntryAdded();
        pop(context, Context.ROOT);
    }

    @Override
    public void writeArrayStart() throws IOException {
        indentIfNeeded(false);
        entriesNumber.push(0);
        context.push(Context.ARRAY);
        prettyPrinter.writeStartArray(jGenerator);
    }

    @Override
    public void writeArrayEnd() throws IOException {
        prettyPrinter.writeEndArray(jGenerator, pop(entriesNumber, 0));
        onNewEntryAdded();
        pop(context, Context.ROOT);
    }

    @Override
    public void writePropertyName(final String propertyName) throws IOException {
        // Property names always get a separator or indentation, but they do not change the
        // counter; the value that follows does.
        indentIfNeeded(true);
        writeStringWithEscapes(jGenerator, propertyName);
        prettyPrinter.writeObjectFieldValueSeparator(jGenerator);
    }

    @Override
    public void writeNull() throws IOException {
        // Inside an object no indentation is added, because writePropertyName already wrote it.
        indentIfNeeded(false);
        jGenerator.writeRaw("null");
        onNewEntryAdded();
    }

    @Override
    public void writeNull(final String propertyName) throws IOException {
        writePropertyName(propertyName);
        writeNull();
    }

    @Override
    public void write(final Object value) throws IOException {
        // The writer is resolved before anything is emitted, so an unsupported value throws with
        // no partial output.
        IWriteValueThrowsIOException writer = getWriterByValue(IG5TYPE_INSTANCE_TO_WRITER, value);
        if (writer == null) {
            throw new G5JsonWriterUnsupportedTypeException(value);
        }
        indentIfNeeded(false);
        writer.run(this, value);
        onNewEntryAdded();
    }

    @Override
    public void write(final String propertyName, final Object value) throws IOException {
        writePropertyName(propertyName);
        write(value);
    }

    @Override
    public void writeRaw(final String value) throws IOException {
        // Bypasses both stacks, so no separator is written and no entry is counted.
        jGenerator.writeRaw(value);
    }

    private void indentIfNeeded(boolean isPropertyName) throws IOException {
        if (isPropertyName || isInsideArray()) {
            writeIndentation();
        }
    }

    private boolean isInsideArray() {
        return peek(context, Context.ROOT) == Context.ARRAY;
    }

    private void writeIndentation() throws IOException {
        if (peek(entriesNumber, 0) > 0) {
            prettyPrinter.writeObjectEntrySeparator(jGenerator);
        } else {
            prettyPrinter.beforeObjectEntries(jGenerator);
        }
    }

    private void onNewEntryAdded() throws JsonGenerationException {
        // Replaces the top count with count plus one; on an empty stack it pushes 1.
        entriesNumber.push(pop(entriesNumber, 0) + 1);
    }

    /**
     * pop and peek return the default on an empty stack instead of throwing, so an extra end call
     * falls back to ROOT and a count of zero.
     */
    private <T> T pop(Stack<T> stack, T defaultValue) {
        return stack.isEmpty() ? defaultValue : stack.pop();
    }

    private <T> T peek(Stack<T> stack, T defaultValue) {
        return stack.isEmpty() ? defaultValue : stack.peek();
    }

    private enum Context {
        ROOT,
        OBJECT,
        ARRAY
    }

}
