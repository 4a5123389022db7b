/*
 * Collects the bytes a read copies into its storage, together with the splitter the read stopped
 * at, if any. The reader calls addData per byte and setMarker once a splitter matches; size and
 * data views then exclude the marker and pending bytes. Closing runs the closer built over the
 * storage and clears the marker state.
 */
package com.e1c.g5rt.appliedobjects.datareader.runtime;

import com.e1c.g5rt.appliedobjects.datareader.common.ReadDataResultG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.io.BoundedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Результат чтения данных в потоке
 */
public final class ReadDataResult implements IG5Closeable {

    private final IDataStorage storeHandler;
    private ByteString marker;
    private int markerIndex = -1;
    /**
     * Bytes the searcher held back while matching; they were stored but also returned to the
     * stream, so they are not part of the data.
     */
    private int pendingByteSize = 0;
    private IG5Closeable.IG5Closer closer;

    ReadDataResult(IDataStorage storeHandler) {
        this.storeHandler = storeHandler;
        this.closer = new SimpleG5Closer(storeHandler);
    }

    @Override
    public IG5Type getG5Type() {
        return ReadDataResultG5Type.INSTANCE;
    }

    /**
     * Индекс маркера (разделителя).
     *
     * @return {@code -1} если маркер не найден или индекс входящего маркера.
     */
    public int getMarkerIndex() {
        return markerIndex;
    }

    /**
     * Проверка - найден ли маркер.
     */
    public boolean isMarkerFound() {
        return marker != null;
    }

    /**
     * Размер прочитанных данных без учёта маркера.
     */
    public long getSize() {
        long storeSize = storeHandler.size();
        // The storage holds the marker and pending bytes too, so both are subtracted: 10 stored
        // bytes, a 2-byte marker and 1 pending byte give 7.
        return isMarkerFound() ? storeSize - marker.size() - pendingByteSize : storeSize;
    }

    /**
     * Полученные данные в виде массива байт.
     */
    public ByteString getBytes() {
        try (InputStream stream = wrap(storeHandler.get())) {
            return ByteString.readFrom(stream);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Поток данных
     *
     * @return доступный для чтения поток представляющий полученные данные.
     */
    public G5ReadableStream openStreamForRead() {
        return G5ReadableStream.wrap(wrap(storeHandler.get()));
    }

    @Override
    public IG5Closer getCloser() {
        return closer;
    }

    @Override
    public void close() {
        // Resets the marker fields after the closer runs, so isMarkerFound reports false
        // afterwards.
        IG5Closeable.super.close();
        marker = null;
        markerIndex = -1;
        pendingByteSize = 0;
    }

    void addData(byte b) {
        storeHandler.put(b);
    }

    void setMarker(ByteString marker, int markerIndex, int pendingByteSize) {
        this.marker = marker;
        this.markerIndex = markerIndex;
        this.pendingByteSize = pendingByteSize;
    }

    private InputStream wrap(InputStream is) {
        // With a marker, the stream is cut at getSize so the splitter and pending bytes are never
        // returned.
        return !isMarkerFound() ? is : new BoundedInputStream(is, getSize());
    }
}
