/*
 * Marks SFTP failures whose status code is in FILE_ERROR_IDS.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

public final class SftpFileSystemException extends SftpException {

    SftpFileSystemException(String msg, com.jcraft.jsch.SftpException cause) {
        super(msg, cause);
    }
}
