/*
 * Singleton behind the Encodings type in scripts; it reports EncodingsG5Type as its runtime type
 * and hands out the shared Base64Encoding instance.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.encoding;

import com.e1c.g5rt.appliedobjects.stdlib.common.EncodingsG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.runtime.encoding.Base64Encoding;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

final public class EncodingManager implements IG5TypeHolder {
    public static final Base64Encoding BASE64 = Base64Encoding.INSTANCE;

    public static final EncodingManager INSTANCE = new EncodingManager();

    private EncodingManager() {}

    public IG5Type getG5Type() {
        return EncodingsG5Type.INSTANCE;
    }

    public Base64Encoding getBase64() {
        return BASE64;
    }
}
