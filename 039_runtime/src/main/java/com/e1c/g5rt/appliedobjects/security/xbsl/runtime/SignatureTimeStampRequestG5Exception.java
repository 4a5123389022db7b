/*
 * Wraps a runtime SignatureTimeStampRequestException so scripts can catch it as an applied
 * exception of the matching G5 type. The message is copied and the original is kept as the cause.
 * The getters cast the cause back and read the unstamped signature and the error kind from it.
 * They depend on the cause being the exception passed to the constructor.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestErrorKindG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestExceptionG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.SignatureTimeStampRequestException;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class SignatureTimeStampRequestG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

    public SignatureTimeStampRequestG5Exception(SignatureTimeStampRequestException e) {
        super(e.getMessage(), e);
    }

    public ByteString getSignWithoutTimeStamp() {
        return ((SignatureTimeStampRequestException)super.getCause()).getSignWithoutTimeStamp();
    }

    public SignatureTimeStampRequestErrorKindG5Enum getErrorKind() {
        return ((SignatureTimeStampRequestException)super.getCause()).getErrorKind();
    }

    public IG5Type getG5Type() {
        return SignatureTimeStampRequestExceptionG5Type.INSTANCE;
    }

}
