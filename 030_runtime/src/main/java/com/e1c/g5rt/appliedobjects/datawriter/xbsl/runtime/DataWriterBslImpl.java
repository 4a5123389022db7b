/*
 * Adapts script-level data writer calls onto DataWriter. The constructors wrap a writable stream
 * with either fresh default options or the given options. Each write method first turns script
 * values into the Java types that DataWriter takes: BigDecimal numbers, undefined optional
 * arguments, and read results or byte strings. Number conversions use the exact BigDecimal
 * methods, so a value outside the target integer range, or one with a nonzero fraction, becomes an
 * illegal-argument script exception carrying the out-of-range message.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.datareader.common.ReadDataResultG5Type;
import com.e1c.g5rt.appliedobjects.datareader.runtime.ReadDataResult;
import com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter;
import com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriterOptions;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.IDataWriterBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;

import java.math.BigDecimal;

public final class DataWriterBslImpl
implements IDataWriterBslInterface<DataWriter, G5WritableStream, DataWriterOptions> {

    @Override
    public DataWriter constructorDefault(G5WritableStream stream) {
        // createDefault is called on each construction, so writers built this way do not share an
        // options object.
        return new DataWriter(stream, DataWriterOptions.createDefault());
    }

    @Override
    public DataWriter constructor(G5WritableStream stream, DataWriterOptions options) {
        return new DataWriter(stream, options);
    }

    @Override
    public G5WritableStream writeBytesOrderMark(G5WritableStream stream,
            Object encoding,
            BytesOrderG5Enum bytesOrder) {
        // The cast requires the static helper to return a G5WritableStream, and any other stream
        // type would throw ClassCastException here.
        return (G5WritableStream) DataWriter.writeBytesOrderMark(stream, encoding, bytesOrder);
    }

    @Override
    public void write(DataWriter writer, Object data) {
        withExceptionHandling(() -> {
            // Any value that is not assignable to the read-data-result type is treated as a
            // ByteString. Anything else fails the cast with ClassCastException rather than a
            // script error.
            if (ReadDataResultG5Type.INSTANCE.canValueBeAssigned(data)) {
                writer.write((ReadDataResult) data);
            } else {
                writer.write((ByteString) data);
            }
        });
    }

    @Override
    public void writeByte(DataWriter writer, BigDecimal number) {
        // The caller limits the value to 0..255; the exact conversion reports a fraction such as
        // 1.5 as a range error, and 255 is written as the byte -1.
        withExceptionHandling(() -> {
            try {
                writer.writeByte((byte) number.intValueExact());
            } catch (ArithmeticException e) {
                throw new IllegalArgumentG5Exception(IMessagesList.Messages.number_is_out_of_allowed_range());
            }
        });
    }

    @Override
    public void writeChars(DataWriter writer, String string, Object encoding) {
        withExceptionHandling(() -> writer.writeChars(string, encoding));
    }

    @Override
    public void writeString(DataWriter writer,
        String string,
        Object encoding,
        Object lineSplitter) {

        // An undefined line splitter is passed on as null. Any other value is converted by
        // BslParametersHelper.asString, with 3 given as that helper's second argument.
        String lineSplitterString = UndefinedG5Type.INSTANCE.canValueBeAssigned(lineSplitter)
            ? null
            : BslParametersHelper.asString(lineSplitter, 3);

        withExceptionHandling(() -> writer.writeString(string, encoding, lineSplitterString));
    }

    @Override
    public void writeInt16(DataWriter writer, java.math.BigDecimal number, Object bytesOrder) {
        // Undefined byte order becomes null, and any other value must already be a
        // BytesOrderG5Enum for the cast to succeed. The same mapping is repeated in writeInt32 and
        // writeInt64.
        BytesOrderG5Enum bytesOrderEnum = UndefinedG5Type.INSTANCE.canValueBeAssigned(bytesOrder)
            ? null
            : (BytesOrderG5Enum) bytesOrder;

        withExceptionHandling(() -> {
            try {
                // shortValueExact accepts -32768..32767 with no nonzero fraction. For example, 2.0
                // is written as 2, while 40000 or 2.5 throw ArithmeticException and become the
                // out-of-range error.
                writer.writeInt16(number.shortValueExact(), bytesOrderEnum);
            } catch (ArithmeticException e) {
                throw new IllegalArgumentG5Exception(IMessagesList.Messages.number_is_out_of_allowed_range());
            }
        });
    }

    @Override
    public void writeInt32(DataWriter writer, java.math.BigDecimal number, Object bytesOrder) {
        BytesOrderG5Enum bytesOrderEnum = UndefinedG5Type.INSTANCE.canValueBeAssigned(bytesOrder)
            ? null
            : (BytesOrderG5Enum) bytesOrder;

        withExceptionHandling(() -> {
            try {
                // intValueExact limits values to the int range, so 2147483648 is rejected but
                // 2147483647 is written.
                writer.writeInt32(number.intValueExact(), bytesOrderEnum);
            } catch (ArithmeticException e) {
                throw new IllegalArgumentG5Exception(IMessagesList.Messages.number_is_out_of_allowed_range());
            }
        });
    }

    @Override
    public void writeInt64(DataWriter writer, java.math.BigDecimal number, Object bytesOrder) {
        BytesOrderG5Enum bytesOrderEnum = UndefinedG5Type.INSTANCE.canValueBeAssigned(bytesOrder)
            ? null
            : (BytesOrderG5Enum) bytesOrder;

        withExceptionHandling(() -> {
            try {
                // longValueExact applies the same exactness rule over the 64-bit range.
                writer.writeInt64(number.longValueExact(), bytesOrderEnum);
            } catch (ArithmeticException e) {
                throw new IllegalArgumentG5Exception(IMessagesList.Messages.number_is_out_of_allowed_range());
            }
        });
    }

    /**
     * The functional interface lets the write lambdas declare G5InputOutputException, which the
     * plain Runnable signature would not allow.
     */
    @FunctionalInterface
    private interface IAction {
        void doAction() throws G5InputOutputException;
    }

    private void withExceptionHandling(IAction action) {
        action.doAction();
    }

}
