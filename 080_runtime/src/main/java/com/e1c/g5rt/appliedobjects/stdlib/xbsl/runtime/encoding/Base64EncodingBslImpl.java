/*
 * Bridges script calls on the Base64 encoding object to the static Base64Encoding helpers. No
 * method uses the receiver argument, and the untyped encoding argument is cast or converted to the
 * kind each method needs. The decoders translate Java exceptions into runtime exceptions: a bad
 * charset becomes an unsupported-encoding error, and malformed input becomes an illegal-argument
 * error with the localized text.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.encoding;

import com.e1c.g5rt.appliedobjects.stdlib.common.Base64KindG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.runtime.encoding.Base64Encoding;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding.IBase64EncodingBslInterface;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.IMessagesList;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.exceptions.G5UnsupportedEncodingException;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.google.common.base.Charsets;

import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

final public class Base64EncodingBslImpl implements IBase64EncodingBslInterface<Base64Encoding> {

    public static final Base64EncodingBslImpl INSTANCE = new Base64EncodingBslImpl();

    private Base64EncodingBslImpl() {}

    @Override
    public String encodeToString(Base64Encoding base64Encoding, String string, Object encoding) {
        // The cast throws ClassCastException if anything other than a Base64KindG5Enum is passed;
        // the text is always encoded from its UTF-8 bytes.
        Base64KindG5Enum encodingKind = (Base64KindG5Enum) encoding;
        return Base64Encoding.encodeToBase64String(string, Charsets.UTF_8, encodingKind);
    }

    @Override
    public String encodeToString(Base64Encoding base64Encoding, ByteString binaryData, Object encoding) {
        Base64KindG5Enum encodingKind = (Base64KindG5Enum) encoding;
        return Base64Encoding.encodeToBase64String(binaryData.asUnsafeByteArray(), encodingKind);
    }

    @Override
    public String decodeToString(Base64Encoding base64Encoding, String base64String, Object encoding) {
        try {
            // IllegalCharsetNameException and UnsupportedCharsetException both extend
            // IllegalArgumentException, so they must be caught first; otherwise a bad charset name
            // would be reported as a malformed Base64 string.
            return Base64Encoding.decodeToString(base64String, EncodingG5Enum.toJavaCharset(encoding));
        } catch (UnsupportedCharsetException | IllegalCharsetNameException e) {
            throw new G5UnsupportedEncodingException(encoding);
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.illegal_string());
        }
    }

    @Override
    public ByteString decode(Base64Encoding thisRef, String base64String) {
        try {
            return Base64Encoding.decode(base64String);
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.illegal_string());
        }
    }
}
