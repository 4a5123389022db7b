/*
 * Holds secret bytes through G5Secret but reports ApplicationSecretG5Type instead of the base
 * secret type.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;

public final class G5ApplicationSecret extends G5Secret {

    public G5ApplicationSecret(ByteString value) {
        super(value);
    }

    @Override
    public IG5Type getG5Type() {
        return ApplicationSecretG5Type.INSTANCE;
    }

}
