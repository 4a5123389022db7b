/*
 * Wraps a runtime SftpException as a script-level applied exception whose G5 type is
 * SftpExceptionG5Type.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ssh.common.SftpExceptionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SftpException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class SftpG5Exception
    extends G5AppliedExceptionWithUsefulJavaStack
{
    public SftpG5Exception(SftpException sftpException) {
        super(sftpException.getMessage(), sftpException);
    }

    public SftpG5Exception(String message, SftpException sftpException) {
        super(message, sftpException);
    }

    public int getErrorCode() {
        // Reads the code from the wrapped SftpException passed as the cause to either constructor,
        // on every call.
        return ((SftpException) super.getCause()).getErrorCode();
    }

    @Override
    public IG5Type getG5Type() {
        return SftpExceptionG5Type.INSTANCE;
    }

}
