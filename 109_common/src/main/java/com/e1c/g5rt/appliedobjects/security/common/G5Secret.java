package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * Holds immutable bytes. Subclasses only change the reported G5 type.
 */
public abstract class G5Secret implements IG5TypeHolder {

    private final ByteString value;

    protected G5Secret(ByteString value) {
        // No null check here, so a null value fails only later when the bytes are used.
        this.value = value;
    }

    @Override
    public IG5Type getG5Type() {
        return SecretG5Type.INSTANCE;
    }

    @Override
    public String toString() {
        // The bytes are never rendered as text.
        return getClass().getSimpleName() + "[hidden]";
    }

    public ByteString getBytes() {
        return value;
    }

}
