/*
 * A script-visible exception for SFTP file-system errors that keeps the SftpFileSystemException as
 * its cause. It inherits getErrorCode from SftpG5Exception and reports its own G5 type, so scripts
 * can tell it apart from the general SFTP exception.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ssh.common.SftpFileSystemExceptionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SftpFileSystemException;
import com.e1c.g5rt.types.IG5Type;

public final class SftpFileSystemG5Exception
    extends SftpG5Exception
{
    public SftpFileSystemG5Exception(SftpFileSystemException sftpFileSystemException) {
        super(sftpFileSystemException.getMessage(), sftpFileSystemException);
    }

    public SftpFileSystemG5Exception(String message,
                                     SftpFileSystemException sftpFileSystemException)
    {
        super(message, sftpFileSystemException);
    }

    @Override
    public IG5Type getG5Type() {
        return SftpFileSystemExceptionG5Type.INSTANCE;
    }
}
