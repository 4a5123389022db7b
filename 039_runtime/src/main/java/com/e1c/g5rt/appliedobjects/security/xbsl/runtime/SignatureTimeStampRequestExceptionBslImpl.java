/*
 * Exposes to scripts two extra properties of the timestamp request exception: the signature
 * produced without a timestamp, and the kind of error. Both read from the wrapper exception, which
 * reads its wrapped runtime exception.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestErrorKindG5Enum;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ISignatureTimeStampRequestExceptionBslInterface;
import com.e1c.g5rt.bytes.ByteString;

public class SignatureTimeStampRequestExceptionBslImpl
        implements ISignatureTimeStampRequestExceptionBslInterface<SignatureTimeStampRequestG5Exception> {

    @Override
    public ByteString getSignWithoutTimeStamp(SignatureTimeStampRequestG5Exception receiver) {
        return receiver.getSignWithoutTimeStamp();
    }

    @Override
    public SignatureTimeStampRequestErrorKindG5Enum getErrorKind(SignatureTimeStampRequestG5Exception receiver) {
        return receiver.getErrorKind();
    }

}
