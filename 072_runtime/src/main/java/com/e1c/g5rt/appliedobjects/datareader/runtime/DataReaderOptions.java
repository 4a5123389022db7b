package com.e1c.g5rt.appliedobjects.datareader.runtime;

import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.common.base.Charsets;

import java.nio.charset.Charset;
import java.util.List;

import java8.util.Lists;

/**
 * Класс параметров для атрибута {@link DataReader#dataReaderOptions}
 */
public final class DataReaderOptions implements IG5TypeHolder {

    /**
     * Defaults are UTF-8, big-endian, and CRLF before LF, so a CRLF line ending is matched as one
     * splitter.
     */
    private Charset charset = Charsets.UTF_8;
    private BytesOrderG5Enum bytesOrder = BytesOrderG5Enum.BIG_ENDIAN;
    private List<String> lineSplitters = Lists.of("\r\n", "\n");

    private DataReaderOptions() {
    }

    public static DataReaderOptions createDefault() {
        return new DataReaderOptions();
    }

    @Override
    public IG5Type getG5Type() {
        return DataReaderOptionsG5Type.INSTANCE;
    }

    /**
     * Кодировка
     */
    public Charset getCharset() {
        return charset;
    }

    /**
     * Установить кодировку
     *
     * @param encoding кодировка. Допустимые значения - выборка кодировок {@link EncodingG5Enum}
     */
    public void setEncoding(String encoding) {
        charset = EncodingG5Enum.toJavaCharset(encoding);
    }

    /**
     * Порядок байтов (используется в функциях чтения/записи чисел)
     */
    public BytesOrderG5Enum getBytesOrder() {
        return bytesOrder;
    }

    /**
     * Установить порядок байтов (используется в функциях чтения/записи чисел)
     */
    public void setBytesOrder(BytesOrderG5Enum bytesOrder) {
        // A null here is not replaced with a default, unlike the per-call order in the number
        // reads.
        this.bytesOrder = bytesOrder;
    }

    /**
     * Разделители строк
     */
    public List<String> getLineSplitters() {
        return lineSplitters;
    }

    /**
     * Установить разделители строк
     * @param splitters разделители строк
     */
    public void setLineSplitters(List<String> splitters) {
        // The list is stored as given, not copied, so later changes to it affect reads that
        // follow.
        this.lineSplitters = splitters;
    }
}
