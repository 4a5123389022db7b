/*
 * Adapts find-option calls from scripts onto G5FindFileOptions. Each method passes its converted
 * arguments to the receiver's builder method and returns that method's result, so calls can be
 * chained. Untyped script arguments go through small converters that map Undefined to null and
 * otherwise defer to BslParametersHelper, passing along the argument position.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.runtime.G5FindFileOptions;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.IFindFileOptionsBslInterface;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;

import org.threeten.bp.Instant;

/**
 * Реализация методов VABslType
 */
public final class FindFileOptionsBslImpl
        implements IFindFileOptionsBslInterface<G5FindFileOptions> {

    @Override
    public G5FindFileOptions baseConstructor() {
        return new G5FindFileOptions();
    }

    @Override
    public G5FindFileOptions maxDepth(G5FindFileOptions receiver, Object value) {
        // An Undefined depth reaches the receiver as null; any other value is converted to an
        // Integer.
        return receiver.maxDepth(toInteger(value, 1));
    }

    @Override
    public G5FindFileOptions excludeDirectories(G5FindFileOptions receiver, boolean value) {
        return receiver.excludeDirectories(value);
    }

    @Override
    public G5FindFileOptions excludeFiles(G5FindFileOptions receiver, boolean value) {
        return receiver.excludeFiles(value);
    }

    @Override
    public G5FindFileOptions excludeLinks(G5FindFileOptions receiver, boolean value) {
        return receiver.excludeLinks(value);
    }

    @Override
    public G5FindFileOptions nameContains(G5FindFileOptions receiver, String substring) {
        return receiver.nameContains(substring);
    }

    @Override
    public G5FindFileOptions nameMatches(G5FindFileOptions receiver, G5Pattern pattern) {
        return receiver.nameMatches(pattern);
    }

    @Override
    public G5FindFileOptions created(G5FindFileOptions receiver, Object beginDate, Object endDate) {
        // Begin and end are converted separately, so either bound may be Undefined and arrive as
        // null.
        return receiver.created(toInstant(beginDate, 1), toInstant(endDate, 2));
    }

    @Override
    public G5FindFileOptions modified(G5FindFileOptions receiver, Object beginDate, Object endDate) {
        return receiver.modified(toInstant(beginDate, 1), toInstant(endDate, 2));
    }

    @Override
    public G5FindFileOptions size(G5FindFileOptions receiver, Object beginRange, Object endRange) {
        // Range ends may be plain byte counts or byte-size values; both reach the receiver as a
        // Long number of bytes.
        return receiver.size(byteSize(beginRange, 1), byteSize(endRange, 2));
    }

    private Integer toInteger(Object value, int paramNum) {
        return UndefinedG5Type.INSTANCE.canValueBeAssigned(value)
                ? null
                : BslParametersHelper.asInteger(value, paramNum);
    }

    private Long toLong(Object value, int paramNum) {
        return UndefinedG5Type.INSTANCE.canValueBeAssigned(value)
                ? null
                : BslParametersHelper.asLong(value, paramNum);
    }

    private Instant toInstant(Object value, int paramNum) {
        return UndefinedG5Type.INSTANCE.canValueBeAssigned(value)
                ? null
                : BslParametersHelper.asInstant(value, paramNum);
    }

    /**
     * Undefined is checked first and then numbers, so 1024 gives 1024L directly; any other value
     * is read as a byte size and converted with inBytes.
     */
    private Long byteSize(Object value, int paramNum) {
        if (UndefinedG5Type.INSTANCE.canValueBeAssigned(value)) {
            return null;
        }
        if (NumberG5Type.INSTANCE.canValueBeAssigned(value)) {
            return BslParametersHelper.asLong(value, paramNum);
        }
        return BslParametersHelper.asByteSize(value, paramNum).inBytes();
    }

}
