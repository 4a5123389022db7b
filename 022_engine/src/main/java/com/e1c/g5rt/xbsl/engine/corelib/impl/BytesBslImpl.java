/*
 * Exposes ByteString to scripts. It builds one from hexadecimal text, reports its size as a plain
 * count or as ByteSize, slices it by index and prints it back as hex.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.engine.corelib.IBytesBslInterface;
import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BytesBslImpl implements IBytesBslInterface<ByteString> {
    public static final BytesBslImpl INSTANCE = new BytesBslImpl();

    /**
     * Upper-cases the text with Locale.ROOT before decoding, because Guava's base16 alphabet is
     * upper-case only; this lets "0aff" decode to two bytes. An odd length or a non-hex character
     * makes Guava throw IllegalArgumentException, which is reported as IllegalFormatG5Exception
     * quoting the text as given.
     */
    @Override
    public ByteString constructor(String hexString) {
        try {
            byte[] bytes = BaseEncoding.base16().decode(hexString.toUpperCase(Locale.ROOT));
            return ByteString.wrap(bytes);
        } catch (IllegalArgumentException ex) {
            throw new IllegalFormatG5Exception(IMessageList.Messages.cant_convert_to_bytes(hexString));
        }
    }

    @Override
    public ByteSize size(ByteString receiver) {
        return ByteSize.fromBytes(receiver.size());
    }

    @Override
    public int length(ByteString receiver) {
        return receiver.size();
    }

    @Override
    public ByteString getRange(ByteString receiver, int from, Object to) {
        // The end index is first resolved from the to argument against the current size. Both
        // indexes are then validated together before the slice is taken.
        int endIdx = IndexUtils.getIndex(receiver.size(), to);
        IndexUtils.checkIndexes(from, endIdx, receiver.size());

        return receiver.substring(from, endIdx);
    }

    @Override
    public String toString(ByteString receiver) {
        return receiver.toHexString();
    }

    @Override
    public List<ByteString> getTestObjects() {
        List<ByteString> result = new ArrayList<>();
        result.add(ByteString.wrap("ByteString".getBytes()));
        return result;
    }
}
