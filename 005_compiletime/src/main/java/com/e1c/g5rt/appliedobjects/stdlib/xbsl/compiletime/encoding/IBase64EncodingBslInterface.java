/*
 * Contract that the runtime Base64 dispatcher calls into. Each method receives the receiver as
 * thisRef, followed by the BSL arguments. Kind and encoding arrive as untyped Object values.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding;

import com.e1c.g5rt.bytes.ByteString;

/**
 *
 * Интерфейс для доступа к реализации метаобъекта Base64Encoding.
 */
public interface IBase64EncodingBslInterface<TBase64Encoding> {
    String encodeToString(TBase64Encoding thisRef, String __arg_InputString, Object __arg_Base64EncodingKind);

    /**
     * Overload chosen for index 1, where the input is bytes. Index 0 uses the String form above.
     */
    String encodeToString(TBase64Encoding thisRef, ByteString __arg_Data, Object __arg_Base64EncodingKind);

    String decodeToString(TBase64Encoding thisRef, String __arg_Base64String, Object __arg_Encoding);

    ByteString decode(TBase64Encoding thisRef, String __arg_Base64String);

}
