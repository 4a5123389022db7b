/*
 * Exposes the DataWriterOptions properties to scripts through getter and setter pairs. Each pair
 * delegates directly to the options object, and the constructor returns default options. Encoding
 * is asymmetric: the setter passes the string name through, while the getter derives a display
 * name from the stored charset with EncodingG5Enum. The value read back is therefore computed from
 * the charset rather than being the string that was set.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.datawriter.common.BytesOrderMarkG5Enum;
import com.e1c.g5rt.appliedobjects.datawriter.runtime.DataWriterOptions;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.IDataWriterOptionsBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Enum;

public final class DataWriterOptionsBslImpl
implements IDataWriterOptionsBslInterface<DataWriterOptions> {

    @Override
    public DataWriterOptions constructor() {
        return DataWriterOptions.createDefault();
    }

    @Override
    public String getEncoding(DataWriterOptions options) {
        return EncodingG5Enum.toDisplayName(options.getCharset());
    }

    @Override
    public void setEncoding(DataWriterOptions options, String encoding) {
        options.setEncoding(encoding);
    }

    @Override
    public BytesOrderG5Enum getBytesOrder(DataWriterOptions options) {
        return options.getBytesOrder();
    }

    @Override
    public void setBytesOrder(DataWriterOptions options, BytesOrderG5Enum bytesOrder) {
        options.setBytesOrder(bytesOrder);
    }

    /**
     * The script-facing "marker" property maps onto the options' bytes-order-mark accessors.
     */
    @Override
    public BytesOrderMarkG5Enum getBytesOrderMarker(DataWriterOptions options) {
        return options.getBytesOrderMark();
    }

    @Override
    public void setBytesOrderMarker(DataWriterOptions options, BytesOrderMarkG5Enum bytesOrderMark) {
        options.setBytesOrderMark(bytesOrderMark);
    }

    @Override
    public String getLineSplitter(DataWriterOptions options) {
        return options.getLineSplitter();
    }

    @Override
    public void setLineSplitter(DataWriterOptions options, String lineSplitter) {
        options.setLineSplitter(lineSplitter);
    }

}
