/*
 * Exposes the numeric error code of an SftpG5Exception to scripts through a single shared,
 * stateless INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.ISftpExceptionBslInterface;

public class SftpExceptionBslImpl
    implements ISftpExceptionBslInterface<SftpG5Exception>
{
    public static final SftpExceptionBslImpl INSTANCE =
        new SftpExceptionBslImpl();

    @Override
    public int getErrorCode(SftpG5Exception receiver) {
        return receiver.getErrorCode();
    }

}
