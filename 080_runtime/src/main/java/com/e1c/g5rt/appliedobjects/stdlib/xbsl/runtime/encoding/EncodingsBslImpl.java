/*
 * Implements the Encodings script interface: getInstance yields the EncodingManager singleton, and
 * getBase64 reads the Base64 object from whichever manager is passed in.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.encoding;

import com.e1c.g5rt.appliedobjects.stdlib.runtime.encoding.Base64Encoding;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding.IEncodingsBslInterface;

final public class EncodingsBslImpl implements IEncodingsBslInterface<EncodingManager> {

    public static final EncodingsBslImpl INSTANCE = new EncodingsBslImpl();

    private EncodingsBslImpl() {}

    @Override
    public EncodingManager getInstance() {
        return EncodingManager.INSTANCE;
    }

    @Override
    public Base64Encoding getBase64(EncodingManager manager) {
        return manager.getBase64();
    }
}
