/*
 * Exposes, for an SFTP file entry passed as self, whether it is a file or a directory, its name
 * with and without extension, its size and its modification instant.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import org.threeten.bp.Instant;

@SuppressWarnings("unused")
public interface ISftpFileBslInterface<TSftpFile> {

	String toString(TSftpFile self);

	boolean isFile(TSftpFile self);

	boolean isDirectory(TSftpFile self);

	String getName(TSftpFile self);

	String getNameWithoutExtension(TSftpFile self);

	String getExtension(TSftpFile self);

	Object getSize(TSftpFile self);

	Instant getModified(TSftpFile self);

}
