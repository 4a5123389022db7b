package com.e1c.g5rt.appliedobjects.datawriter.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.datareader.runtime.DataReader;
import com.e1c.g5rt.appliedobjects.datareader.runtime.ReadDataResult;
import com.e1c.g5rt.appliedobjects.datawriter.common.BOMUtils;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.exceptions.G5UnsupportedEncodingException;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.utils.common.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderMalfunctionError;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import java8.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes bytes, strings and integers to one output stream. A byte order mark is written at most
 * once, before the first write that needs it. Not thread-safe: the encoder cache and the mark flag
 * are unsynchronized.
 */
public final class DataWriter implements IG5TypeHolder {

	private static final Logger LOGGER = LoggerFactory.getLogger(DataWriter.class);

	private final DelegateBufferedOutputStream outputStream;
	private final DataWriterOptions dataWriterOptions;
	private final Map<String, CharsetEncoder> encodersCache = new HashMap<>();

	/**
	 * Writes the mark straight to the given stream, bypassing any DataWriter's once-only flag. A
	 * writer on the same stream may therefore write a second mark unless its mark option turns it
	 * off.
	 */
	public static OutputStream writeBytesOrderMark(OutputStream src, Object encoding, BytesOrderG5Enum byteOrder) throws IllegalArgumentG5Exception {
		ByteString byteOrderMark;

		try {
			Charset charset = EncodingG5Enum.toJavaCharset(encoding);

			// A charset without a mark is rejected here rather than written as zero bytes.
			if (!BOMUtils.isBOMSupported(charset)) {
				throw new IllegalArgumentG5Exception(IMessagesList.Messages.unsupported_encoding(EncodingG5Enum.toDisplayName(encoding)));
			}

			byteOrderMark = BOMUtils.getBytes(charset, byteOrder.getByteOrder());
		} catch (G5UnsupportedEncodingException e) {
			throw new IllegalArgumentG5Exception(IMessagesList.Messages.unsupported_encoding(EncodingG5Enum.toDisplayName(encoding)), e);
		}

		try {
			byteOrderMark.writeTo(src);
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		}

		return src;
	}

	public DataWriter(OutputStream out, DataWriterOptions dataWriterOptions) {
		this.outputStream = new DelegateBufferedOutputStream(out);
		this.dataWriterOptions = dataWriterOptions;
	}

	public IG5Type getG5Type() {
		return DataWriterG5Type.INSTANCE;
	}

	/**
	 * (ru) Записывает в поток байт, переданный в качестве аргумента. При необходимости записывает BOM метку.
	 * При необходимости дополнительного контроля используйте метод {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark }
	 * <br/>
	 * (en)  Writes the byte passed as an argument to the stream. If necessary, writes BOM mark.
	 * For the purpose of additional control, use the {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark method}
	 *
	 * @param intVal - (en) byte
	 */
	public void writeByte(byte intVal) {
		try {
			// Checked against the options charset, not any per-call encoding, because a raw byte
			// carries no encoding.
			if (outputStream.isBOMMarkNeed(dataWriterOptions.getCharset())) {
				outputStream.writeBOM(dataWriterOptions.getCharset(), dataWriterOptions.getBytesOrder().getByteOrder());
			}

			// Goes to the delegate directly, so the mark check above has to be repeated in each
			// public write method.
			outputStream.delegate.write(intVal);
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		}
	}

	/**
	 * (ru) Записывает строку в поток без перевода строки. При необходимости записывает BOM метку.
	 * При необходимости дополнительного контроля используйте метод {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark }
	 * <br/>
	 * (en)  Writes a string to the stream without line wrapping. If necessary, writes BOM tag.
	 * For the purpose of additional control, use the {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark method}
	 *
	 * @param str      - (en) string
	 * @param encoding - (en) Encoding. If no encoding is specified, encoding, set in a builder is used
	 */
	public void writeChars(String str, @Nullable Object encoding) {
		writeStringImpl(str, encoding, null);
	}

	/**
	 * (ru) Записывает строку в поток с переводом строки. При необходимости записывает BOM метку.
	 * При необходимости дополнительного контроля используйте метод {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark }
	 * <br/>
	 * (en)  Writes a string to the stream with line wrapping. If necessary, writes BOM tag.
	 * For the purpose of additional control, use the {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark method}
	 *
	 * @param str          - (en) string
	 * @param encoding     - (en) Encoding. If no encoding is specified, encoding, set in a builder is used
	 * @param lineSplitter - (en) Line splitter. If no line splitter is specified, splitter, set in a builder is used
	 */
	public void writeString(String str, @Nullable Object encoding, @Nullable String lineSplitter) {
		writeStringImpl(str, encoding, defaultIfNull(lineSplitter, dataWriterOptions.getLineSplitter()));
	}

	/**
	 * (ru) Записывает отсортированное двухбайтное целое число со знаком. При необходимости записывает BOM метку.
	 * При необходимости дополнительного контроля используйте метод {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark }
	 * <br/>
	 * (en)  Writes a signed two-byte sorted integer. If necessary, writes a BOM tag.
	 * For the purpose of additional control, use the {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark method}
	 *
	 * @param intVal                                                                  - (en) integer number with precision of 2
	 * @param byteOrder - (en) byte order for the a number. If no byte order is set, the order from builder will be set. If no a byte mark is recorded
	 *                  in the stream, the set byte order (including order from builder) will be set for the stream.
	 */
	public void writeInt16(short intVal, BytesOrderG5Enum byteOrder) {
		writeByteBuffer(Short.BYTES, (byteBuffer) -> byteBuffer.putShort(intVal), byteOrder);
	}

	/**
	 * (ru) Записывает отсортированное четырехбайтное целое число со знаком. При необходимости записывает BOM метку.
	 * При необходимости дополнительного контроля используйте метод {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark }
	 * <br/>
	 * (en)  Writes a signed four-byte sorted integer. If necessary, writes a BOM tag.
	 * For the purpose of additional control, use the {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark method}.
	 *
	 * @param intVal                                                                  - (en) integer number with precision of 4
	 * @param byteOrder - (en) byte order for the number. If no byte order is set, the order from builder will be set. If no a byte mark is recorded
	 *                  in the stream, the set byte order (including order from builder) will be set for the stream.
	 */
	public void writeInt32(int intVal, BytesOrderG5Enum byteOrder) {
		writeByteBuffer(Integer.BYTES, (byteBuffer) -> byteBuffer.putInt(intVal), byteOrder);
    }

	/**
	 * (ru) Записывает отсортированное 8-байтовое целое число со знаком. При необходимости записывает BOM метку.
	 * При необходимости дополнительного контроля используйте метод {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark }
	 * <br/>
	 * (en)  Writes a signed 8-byte sorted integer. If necessary, writes a BOM tag.
	 * For the purpose of additional control, use the {@link com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriter#writeBytesOrderMark method}.
	 *
	 * @param intVal                                                                  - (en) long number
	 * @param byteOrder - (en) byte order for the number. If no byte order is set, the order from builder will be set. If no a byte mark is recorded
	 *                  in the stream, the set byte order (including order from builder) will be set for the stream.
	 */
	public void writeInt64(long intVal, BytesOrderG5Enum byteOrder) {
		writeByteBuffer(Long.BYTES, (byteBuffer) -> byteBuffer.putLong(intVal), byteOrder);
    }

	/**
	 * (ru) Записывает читаемые данные в поток.
	 * <br/>
	 * (en)  Writes readable data to the stream.
	 *
	 * @param d - (en) readable data
	 */
	public void write(ReadDataResult d) {
		// The mark is written here when needed, as in the other write methods, before the data.
		try (InputStream in = d.openStreamForRead()){
			if (outputStream.isBOMMarkNeed(dataWriterOptions.getCharset())) {
				outputStream.writeBOM(dataWriterOptions.getCharset(), dataWriterOptions.getBytesOrder().getByteOrder());
			}

			// The input stream is closed by try-with-resources; the output stream is left open for
			// further writes.
			IOUtils.copy(in, outputStream.delegate);
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		}
	}

	/**
	 * (ru) Записывает данные в поток.
	 * <br/>
	 * (en)  Writes data to the stream.
	 *
	 * @param bString - (en) binary data
	 */
	public void write(ByteString bString) {
		try {
			if (outputStream.isBOMMarkNeed(dataWriterOptions.getCharset())) {
				outputStream.writeBOM(dataWriterOptions.getCharset(), dataWriterOptions.getBytesOrder().getByteOrder());
			}

			bString.writeTo(outputStream.delegate);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
		}
	}

	private void writeByteBuffer(int bytes, Consumer<ByteBuffer> writer, BytesOrderG5Enum customBytesOrder) {
		// A null per-call order falls back to the options order. The chosen order also decides the
		// mark written by the first call.
		BytesOrderG5Enum byteOrder = defaultIfNull(customBytesOrder, dataWriterOptions.getBytesOrder());
		ByteBuffer buffer = ByteBuffer.allocate(bytes).order(byteOrder.getByteOrder());
		writer.accept(buffer);
		// The buffer is exactly full after put*, so its whole backing array is written. For
		// example, writeInt32(1) big-endian writes 00 00 00 01.
		outputStream.writeWithByteOrder(buffer, byteOrder);
	}

	private void writeStringImpl(String node, @Nullable Object encoding, @Nullable String lineSplitter) {
        try {
			// A null splitter means no line break is added, which is how writeChars differs from
			// writeString.
			String toWriteStr = lineSplitter == null ? node : node + lineSplitter;

            CharBuffer charBuffer = CharBuffer.wrap(toWriteStr);
            // A per-call encoding overrides the options charset. That charset also decides whether
            // a mark is written, so the first string write fixes the mark's encoding.
            Charset charset = encoding == null ? dataWriterOptions.getCharset() : EncodingG5Enum.toJavaCharset(encoding);
			CharsetEncoder encoder = getEncoder(DataReader.textCharset(charset, dataWriterOptions.getBytesOrder()).displayName());

			// This is a worst-case size, so a single encode call always fits. For example, 3 chars
			// in UTF-8 with a max of 3 bytes per char gives 9 bytes. The order set here has no
			// effect on encoded text.
			ByteBuffer byteBuffer = ByteBuffer.allocate(charBuffer.capacity() * (int) encoder.maxBytesPerChar()).order(dataWriterOptions.getBytesOrder().getByteOrder());
            // endOfInput=true plus flush finish any pending encoder state, since each call is a
            // complete text.
            encoder.encode(charBuffer, byteBuffer, true);
            encoder.flush(byteBuffer);

            // After flip, position to limit spans only the encoded bytes, which is what
            // writeWithEncoding copies out.
            byteBuffer.flip();

            outputStream.writeWithEncoding(byteBuffer, charset);
        } catch (IllegalStateException | CoderMalfunctionError e) {
            throw new IllegalStateG5Exception(IMessagesList.Messages.unsupported_encoding(EncodingG5Enum.toDisplayName(encoding)), e);
        }
	}

	/**
	 * Encoders are cached per charset name and reused across calls. Malformed or unmappable input
	 * is replaced, not thrown.
	 */
	private CharsetEncoder getEncoder(String encoding) {
		CharsetEncoder encoder = encodersCache.get(encoding);

		if (encoder == null) {
			encoder = Charset.forName(encoding).newEncoder()
					.onMalformedInput(CodingErrorAction.REPLACE)
					.onUnmappableCharacter(CodingErrorAction.REPLACE);
			encodersCache.put(encoding, encoder);
		}
		// Reset is required before each reuse, because an encoder that has been flushed refuses to
		// encode again.
		encoder.reset();

		return encoder;
	}

	private <T> T defaultIfNull(@Nullable T obj, T defaultValue) {
		return obj == null ? defaultValue : obj;
	}

	/**
	 * Tracks whether the mark has been written, so all write paths share one once-only flag.
	 */
	private final class DelegateBufferedOutputStream {

		private final OutputStream delegate;
		private boolean isBOMMarkAlreadyWritten;

		DelegateBufferedOutputStream(OutputStream delegate) {
			this.delegate = delegate;
			this.isBOMMarkAlreadyWritten = false;
		}

		void writeWithEncoding(ByteBuffer byteBuffer, Charset charset) {
			try {
				if (isBOMMarkNeed(charset)) {
					writeBOM(charset, dataWriterOptions.getBytesOrder().getByteOrder());
				}

				// Copies only position to limit, because the buffer was sized for the worst case
				// and may have unused bytes after them.
				delegate.write(Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit()));
			} catch (IOException e) {
				throw new G5InputOutputException(e);
			}
		}

		void writeWithByteOrder(ByteBuffer byteBuffer, BytesOrderG5Enum order) {
			try {
				if (isBOMMarkNeed(dataWriterOptions.getCharset())) {
					// The number's own byte order is used for the mark, so the first integer write
					// decides the order of the stream's mark.
					writeBOM(dataWriterOptions.getCharset(), order.getByteOrder());
				}

				delegate.write(byteBuffer.array());
			} catch (IOException e) {
				throw new G5InputOutputException(e);
			}
		}

		private boolean isBOMMarkNeed(Charset charset) {
			// Once set, the flag never clears, so a mark is written at most once per writer.
			// Whether it is needed at all comes from the options mark mode.
			return !isBOMMarkAlreadyWritten && BOMUtils.isBOMSupported(charset) && dataWriterOptions.getBytesOrderMark().isMarkNeeded(charset);
		}

		private void writeBOM(Charset charset, ByteOrder byteOrder) throws IOException {
			BOMUtils.getBytes(charset, byteOrder).writeTo(delegate);

			// The flag is set only after a successful write, so a failed write leaves the mark
			// pending for the next call.
			isBOMMarkAlreadyWritten = true;
		}
	}
}
