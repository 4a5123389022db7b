/*
 * Reads an integer error code from the SFTP exception object passed as self.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

@SuppressWarnings("unused")
public interface ISftpExceptionBslInterface<T> {

	int getErrorCode(T self);

}
