package com.e1c.g5rt.appliedobjects.datareader.runtime;

import static com.e1c.g5rt.appliedobjects.datareader.runtime.internal.search.AhoCorasickSearcher.SearchResult.NO_MATCH;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderG5Type;
import com.e1c.g5rt.appliedobjects.datareader.runtime.internal.search.AhoCorasickSearcher;
import com.e1c.g5rt.appliedobjects.datareader.runtime.internal.search.AhoCorasickSearcher.SearchResult;
import com.e1c.g5rt.appliedobjects.datareader.runtime.internal.store.SkippingDataStorage;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.io.IOUtils;
import com.google.common.primitives.Bytes;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderMalfunctionError;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Основное рабочее приложение обработчика потока данных. Для работы требует поток данных,
 * обработчик потока для чтения блоков данных и опции ридера.
 */
public final class DataReader implements IG5TypeHolder {

    private static final int DEFAULT_BUFFER_SIZE = 8192;
    private static final int EOS_MARKER = -1;

    private final DataReaderOptions dataReaderOptions;
    private final ExtBufferedInputStream stream;
    private final Map<String, CharsetDecoder> decodersCache = new HashMap<>();
    private final IDataStorage storage;

    public DataReader(InputStream is, IDataStorageProvider storeHandlerProvider, DataReaderOptions options) {
        this(wrapStream(is), storeHandlerProvider, options);
    }

    private static ExtBufferedInputStream wrapStream(InputStream is) {
        return new ExtBufferedInputStream(is, DEFAULT_BUFFER_SIZE);
    }

    DataReader(ExtBufferedInputStream stream, IDataStorageProvider storeHandlerProvider, DataReaderOptions dataReaderOptions) {
        this.stream = stream;
        this.storage = storeHandlerProvider.getDataStorage();
        this.dataReaderOptions = dataReaderOptions;
    }

    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return DataReaderG5Type.INSTANCE;
    }

    /**
     * Читать данные
     *
     * @return объект для получения данных
     */
    public ReadDataResult readData() {
        checkNotCompleted();

        // The shared storage is cleared first, so a result from an earlier call sees only the new
        // data.
        storage.reset();
        ReadDataResult readDataResult = new ReadDataResult(storage);
        while (true) {
            byte[] buff = readAsByteArray(DEFAULT_BUFFER_SIZE);
            if (buff.length == 0) {
                break;
            }
            for (byte b : buff) {
                readDataResult.addData(b);
            }
        }
        return readDataResult;
    }

    /**
     * Читать данные указанной длины.
     *
     * @param limit длина данных.
     * @return объект для получения данных
     */
    public ReadDataResult readData(int limit) {
        checkNotCompleted();

        storage.reset();
        ReadDataResult readDataResult = new ReadDataResult(storage);
        while (limit > 0) {
            byte[] buff = readAsByteArray(Math.min(limit, DEFAULT_BUFFER_SIZE));
            if (buff.length == 0) {
                break;
            }
            for (byte b : buff) {
                readDataResult.addData(b);
                // limit counts bytes, and each chunk is capped at both the remaining limit and the
                // buffer size.
                limit--;
            }
        }
        return readDataResult;
    }

    /**
     * Читать до разделителя, разделение идет по первому совпадению.
     *
     * @param splitters разделители
     * @param encoding  кодировка, допустимые значения - выборка кодировок Encoding
     * @return объект для получения данных
     */
    public ReadDataResult readTo(List<String> splitters, @Nullable Object encoding) {
        storage.reset();

        return readToSplitter(toBytes(splitters, encoding), storage);
    }

    /**
     * Пропустить все данные
     */
    public long skip() {
        checkNotCompleted();
        long total = 0;
        // Skips in chunks until the stream reports end of stream; the returned total counts all
        // skipped bytes.
        while (!stream.readCompleted) {
            total += skip(DEFAULT_BUFFER_SIZE);
        }
        return total;
    }

    private void checkNotCompleted() {
        if (stream.readCompleted) {
            G5ReadableStream.readFromClosedStreamException();
        }
    }

    /**
     * Пропустить данные указанное количество байтов.
     *
     * @param size -входящий. Тип: Число. Размер пропускаемых данных.
     */
    public long skip(long size) {
        checkNotCompleted();
        try {
            return stream.skip(size);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Пропустить до разделителя, разделение идет по первому совпадению.
     *
     * @param splitters разделители
     * @param encoding  кодировка, допустимые значения - выборка кодировок TextEncoding
     */
    public long skipTo(List<String> splitters, @Nullable Object encoding) {
        List<ByteString> splittersBytes = toBytes(splitters, encoding);

        // skipTo uses its own skipping storage, so the shared storage and earlier results stay
        // untouched.
        ReadDataResult readDataResult = readToSplitter(splittersBytes, new SkippingDataStorage());
        return readDataResult.getSize();
    }

    /**
     * Прочитать один байт.
     *
     * @return {@link Integer} или {@code null} при достижении конца потока.
     */
    @Nullable
    public Integer readByte() {
        checkNotCompleted();

        try {
            int v = stream.read();
            return v == EOS_MARKER ? null : v;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Читать символы до конца данных
     *
     * @param encoding кодировку. Допустимые значения - выборка кодировок TextEncoding
     */
    public String readCharacters(@Nullable Object encoding) {
        checkNotCompleted();
        try {
            Charset charset = textCharset(encoding);
            skipByteOrderMark(charset);

            // A leading UTF-8 BOM is dropped whatever charset is chosen for decoding.
            ByteString byteString = ByteString.readFrom(IOUtils.checkForUtf8BOMAndDiscardIfAny(stream));
            return byteString.toString(charset);
        } catch (UnsupportedEncodingException e) {
            throw new G5InputOutputException(IMessagesList.Messages.unsupporting_encoding(EncodingG5Enum.toDisplayName(encoding)), e);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Читать строку
     *
     * @param encoding кодировку. Допустимые значения - выборка кодировок {@link EncodingG5Enum}
     * @param limit    максимальное число символов для чтения
     * @return прочитанная строка
     */
    public String readCharacters(@Nullable Object encoding, int limit) {
        checkNotCompleted();
        Charset charset = textCharset(encoding);
        skipByteOrderMark(charset);
        return new String(
                readAsCharArray(
                        limit,
                        charset));
    }

    /**
     * Прочитать 16 разрядное число
     *
     * @param bytesOrder порядок байтов, если указан {@code null} - используется значение порядка байтов установленное глобально
     * @return {@code null} если байтов для числа недостаточно, иначе {@link Integer}
     */
    @Nullable
    public Integer readInt16(BytesOrderG5Enum bytesOrder) {
        checkNotCompleted();

        ByteBuffer byteBuffer = getByteBuffer(bytesOrder, Short.BYTES);
        return byteBuffer == null ? null : Integer.valueOf(byteBuffer.getShort());
    }

    /**
     * Прочитать 32 разрядное число
     *
     * @param bytesOrder порядок байтов, если указан {@code null} - используется значение порядка байтов установленное глобально
     * @return {@code null} если байтов для числа недостаточно, иначе {@link Integer}
     */
    @Nullable
    public Integer readInt32(BytesOrderG5Enum bytesOrder) {
        checkNotCompleted();

        ByteBuffer byteBuffer = getByteBuffer(bytesOrder, Integer.BYTES);
        return byteBuffer == null ? null : Integer.valueOf(byteBuffer.getInt());
    }

    /**
     * Прочитать 64 разрядное число
     *
     * @param bytesOrder порядок байтов, если указан {@code null} - используется значение порядка байтов установленное глобально
     * @return {@code null} если байтов для числа недостаточно, иначе {@link Long}
     */
    @Nullable
    public Long readInt64(@Nullable BytesOrderG5Enum bytesOrder) {
        checkNotCompleted();

        ByteBuffer byteBuffer = getByteBuffer(bytesOrder, Long.BYTES);
        return byteBuffer == null ? null : Long.valueOf(byteBuffer.getLong());
    }

    /**
     * Читать строку до одного из разделителей строки.
     *
     * @param encoding кодировку. Допустимые значения - выборка кодировок TextEncoding
     * @param lineSplitter разделители строки, если указан {@code null} - используется установленное глобально значение разделителей строки
     */
    public String readLine(@Nullable Object encoding, @Nullable List<String> lineSplitter) {
        List<ByteString> splitters = toBytes(defaultIfNull(lineSplitter, dataReaderOptions.getLineSplitters()), encoding);
        Charset charset = textCharset(encoding);
        skipByteOrderMark(charset);
        storage.reset();
        return readToSplitter(splitters, storage).getBytes().toString(charset);
    }

    /**
     * Завершено ли чтение данных
     */
    public boolean isReadCompleted() {
        return stream.isReadCompleted();
    }

    // -------------------------------------------------------------------------------------------

    private byte[] readAsByteArray(int limit) {
        byte[] buff = new byte[limit];
        try {
            //!!! Чтение может вернуть значение меньше чем запрошено
            int readBytes = 0, count;
            // A single read may return fewer bytes than asked for, so it loops until limit bytes
            // are read or end of stream.
            while (readBytes < limit && -1 != (count = stream.read(buff, readBytes, limit - readBytes))) {
                readBytes += count;
            }
            return Arrays.copyOfRange(buff, 0, Math.min(readBytes, limit));
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    private char[] readAsCharArray(int limit, Charset encoding) {
        try {
            CharsetDecoder charsetDecoder = getDecoder(encoding.displayName());

            // Формируем буфер достаточного размера если это возможно
            float averageCharsPerByte = charsetDecoder.averageCharsPerByte();

            // Estimates how many bytes yield limit characters; for example limit 100 with 0.5
            // chars per byte reads 200 bytes.
            int bytesPortionSize = (int) (limit / averageCharsPerByte);

            CharBuffer charBuffer = CharBuffer.allocate(limit);
            boolean stopDecoding = false;
            byte[] unusedBytes = new byte[]{};
            int portion;
            do {
                byte[] data;
                if (charBuffer.hasRemaining()) {
                    portion = bytesPortionSize - unusedBytes.length;
                    // A portion of zero or less would read nothing, so at least one byte is read
                    // to keep the loop moving.
                    data = readAsByteArray(portion <= 0 ? 1 : portion);

                    // The last decode call must pass true so the decoder treats a trailing partial
                    // sequence as malformed.
                    stopDecoding = stream.readCompleted;

                    if (unusedBytes.length > 0) {
                        data = Bytes.concat(unusedBytes, data);
                    }

                    unusedBytes = new byte[]{};
                } else {
                    data = unusedBytes;
                    stopDecoding = true;
                }

                ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(dataReaderOptions.getBytesOrder().getByteOrder());

                charsetDecoder.decode(byteBuffer, charBuffer, stopDecoding);
                if (byteBuffer.hasRemaining()) {
                    // При небольшом количестве данных декодер может вернуть не размер data а меньше.
                    unusedBytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit());
                }

                if (stopDecoding) {
                    charsetDecoder.flush(charBuffer);
                    break;
                }

                // Later portions are sized by the characters still missing, not by the original
                // limit.
                bytesPortionSize = (int) (charBuffer.remaining() / averageCharsPerByte);
            } while (true);

            // Есть недекодированные байты - возьмем их обратно в поток
            if (unusedBytes.length > 0) {
                // Bytes the decoder could not finish are pushed back in front of the stream
                // buffer, so the next read starts with them and nothing is lost.
                stream.correctBuffer(unusedBytes);
            }

            //noinspection MismatchedReadAndWriteOfArray
            char[] buff = charBuffer.array();
            return Arrays.copyOfRange(buff, 0, charBuffer.position());
        } catch (UnsupportedCharsetException | IllegalStateException | CoderMalfunctionError e) {
            throw new IllegalArgumentG5Exception(IMessagesList.Messages.unsupporting_encoding(EncodingG5Enum.toDisplayName(encoding)), e);
        }
    }

    private CharsetDecoder getDecoder(String encoding) {
        CharsetDecoder charsetDecoder = decodersCache.get(encoding);
        if (charsetDecoder == null) {
            // Malformed or unmappable input becomes replacement characters instead of throwing.
            charsetDecoder = Charset.forName(encoding).newDecoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
            decodersCache.put(encoding, charsetDecoder);
        }
        // Decoders are cached per charset name and are stateful, so each use starts from a reset
        // decoder.
        charsetDecoder.reset();
        return charsetDecoder;
    }

    private ReadDataResult readToSplitter(List<ByteString> splitters, IDataStorage storeHandler) {
        checkNotCompleted();

        ReadDataResult readDataResult = new ReadDataResult(storeHandler);
        SearchResult searchResult = NO_MATCH;
        AhoCorasickSearcher searcher = new AhoCorasickSearcher(splitters);
        byte[] buff;
        for (; ; ) {
            buff = readAsByteArray(DEFAULT_BUFFER_SIZE);
            final int buffLength = buff.length;
            if (buffLength == 0) {
                break;
            }

            int index = 0;
            for (; index < buffLength; index++) {
                readDataResult.addData(buff[index]);
                // Each byte is stored before the search, so the stored data ends with the marker
                // and any pending bytes.
                searchResult = searcher.search(buff[index]);
                if (!NO_MATCH.equals(searchResult)) {
                    readDataResult.setMarker(searchResult.getMarker(),
                            splitters.indexOf(searchResult.getMarker()),
                            searchResult.getPendingBytes() == null ? 0 : searchResult.getPendingBytes().size());
                    break;
                }
            }

            if (NO_MATCH.equals(searchResult)) {
                continue;
            }

            // Непрочитанный остаток буфера и отложенные байты возвращаем в поток
            byte[] tail = buffLength > index ? Arrays.copyOfRange(buff, index + 1, buffLength) : new byte[0];
            List<Byte> pendingSymbols = searchResult.getPendingBytes();
            if (pendingSymbols != null && !pendingSymbols.isEmpty()) {
                // Pending bytes were consumed by the searcher but do not belong to the marker, so
                // they go back first, ahead of the rest of the buffer.
                tail = Bytes.concat(Bytes.toArray(pendingSymbols), tail);
            }
            stream.correctBuffer(tail);
            break;
        }

        return readDataResult;
    }

    @Nullable
    private ByteBuffer getByteBuffer(BytesOrderG5Enum bytesOrder, int size) {
        try {
            byte[] bytes = new byte[size];
            int readBytes = 0, count;
            while (readBytes < size && -1 != (count = stream.read(bytes, readBytes, size - readBytes))) {
                readBytes += count;
            }

            // A short read at end of stream gives null rather than a partly filled number.
            if (readBytes < size) {
                return null;
            }
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            return byteBuffer.order(defaultIfNull(bytesOrder, dataReaderOptions.getBytesOrder()).getByteOrder());
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Java's UTF-16 and UTF-32 charsets write big-endian text, so UTF-16 and UTF-32 text is coded
     * as UTF-16LE or UTF-16BE (UTF-32LE or UTF-32BE) by the stream's byte order; the writer uses
     * this too.
     */
    public static Charset textCharset(Charset charset, BytesOrderG5Enum bytesOrder) {
        boolean littleEndian = bytesOrder == BytesOrderG5Enum.LITTLE_ENDIAN;
        if (StandardCharsets.UTF_16.equals(charset)) {
            return littleEndian ? StandardCharsets.UTF_16LE : StandardCharsets.UTF_16BE;
        }
        if (Charset.forName("UTF-32").equals(charset)) {
            return Charset.forName(littleEndian ? "UTF-32LE" : "UTF-32BE");
        }
        return charset;
    }

    /**
     * A byte order mark at the start of the stream is not text: the first text read skips the
     * mark of its charset (U+FEFF coded in it), when the stream starts with it.
     */
    private void skipByteOrderMark(Charset charset) {
        if (stream.started || !charset.newEncoder().canEncode('\uFEFF')) {
            return;
        }
        byte[] mark = "\uFEFF".getBytes(charset);
        byte[] head = readAsByteArray(mark.length);
        if (!Arrays.equals(head, mark)) {
            stream.correctBuffer(head);
        }
    }

    /**
     * The charset of text read with the given encoding, or with the options' one when it is null.
     */
    private Charset textCharset(@Nullable Object encoding) {
        return textCharset(encoding != null ? EncodingG5Enum.toJavaCharset(encoding) : dataReaderOptions.getCharset(),
                dataReaderOptions.getBytesOrder());
    }

    private <T> T defaultIfNull(@Nullable T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    private List<ByteString> toBytes(List<String> data, Object encoding) {
        return StreamSupport.stream(data)
                .map(s -> {
                    // With a null encoding the charset comes from the reader options, matching the
                    // charset readLine uses to decode.
                    Charset encodingName = textCharset(encoding);

                    List<Byte> buff = new ArrayList<>(s.length());
                    byte[] bytes = s.getBytes(encodingName);
                    for (byte b : bytes) {
                        buff.add(b);
                    }
                    return ByteString.wrap(Bytes.toArray(buff));
                })
                .collect(Collectors.toList());
    }

    static final class ExtBufferedInputStream extends BufferedInputStream {

        private boolean readCompleted = false;
        private boolean started = false;

        ExtBufferedInputStream(InputStream in, int size) {
            super(in, size);
        }

        boolean isReadCompleted() {
            return readCompleted;
        }

        @Override
        public int read() throws IOException {
            started = true;
            int readBytes = super.read();
            // Every read override records end of stream, which checkNotCompleted then uses to
            // reject further reads.
            readCompleted = EOS_MARKER == readBytes;
            return readBytes;
        }

        @Override
        public int read(@Nonnull byte[] b) throws IOException {
            int readBytes = super.read(b);
            readCompleted = EOS_MARKER == readBytes;
            return readBytes;
        }

        @Override
        public int read(@Nonnull byte[] b, int off, int len) throws IOException {
            started = true;
            int readBytes = super.read(b, off, len);
            readCompleted = EOS_MARKER == readBytes;
            return readBytes;
        }

        @Override
        public long skip(long n) throws IOException {
            started = true;
            long totalSkipped = 0;
            byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
            while (totalSkipped < n) {
                long remaining = (n - totalSkipped);
                // Skips only what is buffered or available without blocking; a zero result falls
                // back to reading.
                long skipped = super.skip(Math.min(available(), remaining));
                // Из-за некорректности реализации в некоторых типах потоков возвращается 0
                // По SPEC'у это ок, но может приводить к бесконечному циклу
                if (skipped == 0) {
                    int skip = (int) Math.min(remaining, buf.length);
                    // The fallback read also ends the loop at end of stream, so a short stream
                    // returns fewer than n bytes.
                    skipped = read(buf, 0, skip);
                    if (EOS_MARKER == skipped) {
                        readCompleted = true;
                        break;
                    }
                }
                totalSkipped += skipped;
            }
            return totalSkipped;
        }

        @Override
        public void close() throws IOException {
            readCompleted = true;
            super.close();
        }

        void correctBuffer(byte[] data) {
            // Prepends data to the bytes still unread in the buffer and restarts at position zero;
            // the old mark position is not adjusted.
            byte[] newBuffer = Bytes.concat(data, Arrays.copyOfRange(buf, pos, count));
            pos = 0;
            count = newBuffer.length;
            buf = Arrays.copyOf(newBuffer, Math.max(newBuffer.length, buf.length));
            // Pushed-back bytes make the stream readable again even if end of stream was already
            // seen.
            readCompleted = false;
        }
    }
}
