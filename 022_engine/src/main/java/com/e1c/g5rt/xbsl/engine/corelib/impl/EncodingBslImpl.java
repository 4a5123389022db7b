/*
 * Maps between alias strings and EncodingG5Enum values through one shared instance. byAlias looks
 * up an alias and rejects unknown ones; getAlias returns the value's display name.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IEncodingBslInterface;

public final class EncodingBslImpl implements IEncodingBslInterface<EncodingG5Enum> {

    static final EncodingBslImpl INSTANCE = new EncodingBslImpl();

    private EncodingBslImpl() {
    }

    @Override
    public EncodingG5Enum byAlias(String alias) {
        var encoding = EncodingG5Enum.fromStringValue(alias);
        // An alias with no matching encoding becomes a script-level argument error, so callers
        // never receive null.
        if (encoding == null) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.unsupported_encoding(alias));
        }
        return encoding;
    }

    @Override
    public String getAlias(EncodingG5Enum receiver) {
        return receiver.displayName();
    }
}
