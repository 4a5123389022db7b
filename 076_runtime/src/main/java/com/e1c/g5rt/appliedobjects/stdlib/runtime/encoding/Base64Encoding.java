/*
 * Stateless Base64 helpers over Apache Commons Codec: a string is first turned into bytes with the
 * caller's charset, then encoded in the chosen flavour, and decoding reverses this into a String
 * or a ByteString. The singleton only links the class to its runtime type.
 */
package com.e1c.g5rt.appliedobjects.stdlib.runtime.encoding;

import org.apache.commons.codec.binary.Base64;
import com.e1c.g5rt.appliedobjects.stdlib.common.Base64EncodingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.Base64KindG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.nio.charset.Charset;

public final class Base64Encoding implements IG5TypeHolder {

    public static final Base64Encoding INSTANCE = new Base64Encoding();

    private Base64Encoding() {
        // INSTANCE
    }

    @Override
    public IG5Type getG5Type() {
        return Base64EncodingG5Type.INSTANCE;
    }

    public static String encodeToBase64String(String inputString, Charset charset, Base64KindG5Enum encodingKind) {
        byte[] stringBytes = inputString.getBytes(charset);
        return encodeToBase64String(stringBytes, encodingKind);
    }

    public static String encodeToBase64String(byte[] bytes, Base64KindG5Enum encodingKind) {
        switch (encodingKind) {
            case BASE64:
                return Base64.encodeBase64String(bytes);
            case BASE64URL:
                // The URL-safe alphabet uses '-' and '_' and emits no '=' padding.
                return Base64.encodeBase64URLSafeString(bytes);
            case BASE64MIME:
                // The MIME flavour breaks the output into lines of at most 76 characters.
                return new Base64(76).encodeAsString(bytes);
            default:
                throw new IllegalArgumentException();
        }
    }

    public static String decodeToString(String base64String, Charset charset) {
        // Commons Codec skips characters outside the Base64 alphabet rather than failing.
        byte[] decodedBytes = Base64.decodeBase64(base64String);
        return new String(decodedBytes, charset);
    }

    public static ByteString decode(String base64String) {
        byte[] bytes = Base64.decodeBase64(base64String);
        return ByteString.wrap(bytes);
    }
}
