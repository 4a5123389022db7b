/*
 * Unchecked error for SFTP operations that carries the numeric SFTP status code. The code is
 * copied from the JSch exception's id when there is a cause, otherwise it is SSH_FX_FAILURE, as
 * for a closed connection or a timeout.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.jcraft.jsch.ChannelSftp;

public class SftpException extends RuntimeException {

    SftpException(com.jcraft.jsch.SftpException cause) {
        super(cause);

        if (cause == null) {
            errorCode = ChannelSftp.SSH_FX_FAILURE;
        } else {
            errorCode = cause.id;
        }
    }

    SftpException(String msg, com.jcraft.jsch.SftpException cause) {
        super(msg, cause);

        if (cause == null) {
            errorCode = ChannelSftp.SSH_FX_FAILURE;
        } else {
            errorCode = cause.id;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    private final int errorCode;
}
