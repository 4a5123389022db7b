/*
 * Writes JSON to a G5WritableStream through a JsonWriterStrategy that JsonWriterStrategyFactory
 * builds from the options and charset. Each public write method makes one call on the strategy,
 * flushes at once, and returns this so calls can be chained. doWithExceptionHandling turns
 * encoding, generation and IO failures into G5JsonWriterException or RuntimeException. Checks on
 * structure and value conversion are left to the strategy.
 */
package com.e1c.g5rt.appliedobjects.json.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.json.common.JsonWriterG5Type;
import com.e1c.g5rt.appliedobjects.json.runtime.validation.JsonWriterStrategy;
import com.e1c.g5rt.appliedobjects.json.runtime.validation.JsonWriterStrategyFactory;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.exceptions.G5UnsupportedEncodingException;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.fasterxml.jackson.core.JsonGenerationException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class G5JsonWriter implements IG5TypeHolder {

    /**
     * Fixed at construction, this strategy receives every write and flush.
     */
    private final JsonWriterStrategy writerStrategy;

    public G5JsonWriter(G5WritableStream writableStream) {
        // Defaults to UTF8 with no options, and the full constructor fills in the options.
        this(writableStream, EncodingG5Enum.UTF8);
    }

    public G5JsonWriter(G5WritableStream writableStream, Object encoding) {
        this(writableStream, null, encoding);
    }

    public G5JsonWriter(G5WritableStream writableStream,
                        G5JsonWriterOptions g5JsonWriterOptions) {
        this(writableStream, g5JsonWriterOptions, EncodingG5Enum.UTF8);
    }

    public G5JsonWriter(G5WritableStream writableStream,
                        @Nullable G5JsonWriterOptions g5JsonWriterOptions,
                        Object encoding) {
        // Null options are replaced with a fresh default set, so the factory never receives null.
        final G5JsonWriterOptions writerOptions = g5JsonWriterOptions != null
                ? g5JsonWriterOptions
                : new G5JsonWriterOptions();

        // The encoding is converted inside the wrapper, so an unsupported encoding surfaces as a
        // G5JsonWriterException.
        writerStrategy = doWithExceptionHandling(
                () -> JsonWriterStrategyFactory.create(writableStream, writerOptions,
                        EncodingG5Enum.toJavaCharset(encoding)));
    }

    public G5JsonWriter writeRaw(String text) {
        return doWithExceptionHandling(() -> {
            writerStrategy.writeRaw(text);
            // The class has no close or flush method of its own, so flushing after each call is
            // what pushes every piece to the stream.
            writerStrategy.flush();
            return this;
        });
    }

    public G5JsonWriter writeObjectStart() {
        return doWithExceptionHandling(() -> {
            writerStrategy.writeObjectStart();
            writerStrategy.flush();
            return this;
        });
    }

    public G5JsonWriter writeObjectEnd() {
        return doWithExceptionHandling(() -> {
            writerStrategy.writeObjectEnd();
            writerStrategy.flush();
            return this;
        });
    }

    public G5JsonWriter writeArrayStart() {
        return doWithExceptionHandling(() -> {
            writerStrategy.writeArrayStart();
            writerStrategy.flush();
            return this;
        });
    }

    public G5JsonWriter writeArrayEnd() {
        return doWithExceptionHandling(() -> {
            writerStrategy.writeArrayEnd();
            writerStrategy.flush();
            return this;
        });
    }

    public G5JsonWriter writePropertyName(String propertyName) {
        return doWithExceptionHandling(() -> {
            writerStrategy.writePropertyName(propertyName);
            writerStrategy.flush();
            return this;
        });
    }

    /**
     * How the value is turned into JSON is up to the strategy.
     */
    public G5JsonWriter write(Object value) {
        return doWithExceptionHandling(() -> {
            writerStrategy.write(value);
            writerStrategy.flush();
            return this;
        });
    }

    public G5JsonWriter writeNull() {
        return doWithExceptionHandling(() -> {
            writerStrategy.writeNull();
            writerStrategy.flush();
            return this;
        });
    }

    /**
     * Writes a property name and its value in a single strategy call.
     */
    public G5JsonWriter write(String propertyName, Object value) {
        return doWithExceptionHandling(() -> {
            writerStrategy.write(propertyName, value);
            writerStrategy.flush();
            return this;
        });
    }

    public G5JsonWriter writeNull(String propertyName) {
        return doWithExceptionHandling(() -> {
            writerStrategy.writeNull(propertyName);
            writerStrategy.flush();
            return this;
        });
    }

    @Override
    public IG5Type getG5Type() {
        return JsonWriterG5Type.INSTANCE;
    }

    /**
     * Unlike the reader, it attaches no position. Only generation errors keep their cause, and
     * other IOExceptions are wrapped unchecked.
     */
    private <T> T doWithExceptionHandling(IActionThrowsIOException<T> action) {
        try {
            return action.doAction();
        } catch (G5UnsupportedEncodingException e) {
            throw new G5JsonWriterException(e.getMessage());// NOPMD
        } catch (UnsupportedEncodingException e) {
            throw new G5JsonWriterException(IMessageList.MESSAGES.json_operation_unsupported_encoding(e.getMessage()));// NOPMD
        } catch (JsonGenerationException e) {
            throw new G5JsonWriterException(IMessageList.MESSAGES.json_write_generation_error(), e);// NOPMD
        } catch (IOException e) {
            throw new RuntimeException(e);// NOPMD
        }
    }
}
