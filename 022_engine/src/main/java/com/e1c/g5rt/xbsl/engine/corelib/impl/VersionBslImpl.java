/*
 * Exposes G5Version to scripts. The constructor parses a string and raises a format error on
 * failure. Accessors return the qualifier and the numeric segments. Presentation and toString both
 * return the version's own toString text.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.G5Version;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IVersionBslInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class VersionBslImpl implements IVersionBslInterface<G5Version> {

    public static final VersionBslImpl INSTANCE = new VersionBslImpl();

    @Override
    public G5Version constructor(String version) {
        // tryParse signals invalid input with null. This constructor turns that into an
        // IllegalFormatG5Exception carrying the original string.
        G5Version ver = G5Version.tryParse(version);
        if (ver != null) {
            return ver;
        }
        throw new IllegalFormatG5Exception(IMessageList.Messages.str__0__is_not_a_valid_version(version));
    }

    @Override
    public String getQualifier(G5Version receiver) {
        return receiver.getQualifier();
    }

    @Override
    public IG5ReadableArray<BigDecimal> getSegments(G5Version receiver) {
        // Each segment is converted with BigDecimal.valueOf so the script receives an array typed
        // as Number, one item per segment in the same order.
        List<BigDecimal> segments = new ArrayList<BigDecimal>(receiver.getSegments().size());
        for (int i = 0; i < receiver.getSegments().size(); i++) {
            segments.add(BigDecimal.valueOf(receiver.getSegments().get(i)));
        }
        return G5ReadableArray.wrapItems(NumberG5Type.INSTANCE, segments);
    }

    @Override
    public String presentation(G5Version receiver) {
        return receiver.toString();
    }

    @Override
    public String toString(G5Version receiver) {
        return receiver.toString();
    }
}
