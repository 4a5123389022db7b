/*
 * Declares the operations behind the SFTP connection type, each taking the connection as an
 * explicit self argument of type TSftpConnection. Its overloads line up with the meta-methods in
 * SftpConnectionCtMetaObject: put with a file or a file plus path, putStream for a readable
 * stream, and get and getStream likewise. CurrentDirectory and SshConnection appear only as
 * getters, matching the read-only properties declared there.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Duration;

@SuppressWarnings("unused")
public interface ISftpConnectionBslInterface<TSftpConnection> {

	void setCurrentDirectory(TSftpConnection self, String path, Duration timeout);

	void put(TSftpConnection self, Object file, Duration timeout);

	void put(TSftpConnection self, Object file, String path, Duration timeout);

	void putStream(TSftpConnection self, Object stream, String path, Duration timeout);

	void get(TSftpConnection self, String path, Object file, Duration timeout);

	void getStream(TSftpConnection self, String path, Object stream, Duration timeout);

	void createDirectory(TSftpConnection self, String path, Duration timeout);

	void delete(TSftpConnection self, String path, Duration timeout);

	void deleteDirectory(TSftpConnection self, String path, Duration timeout);

	void rename(TSftpConnection self, String oldPath, String newName, Duration timeout);

	void move(TSftpConnection self, String oldPath, String newPath, Duration timeout);

	Object getFileList(TSftpConnection self, Duration timeout);

	Object getFileList(TSftpConnection self, String path, Duration timeout);

	void close(TSftpConnection self, IBslProcess bslProcess);

	String toString(TSftpConnection self);

	String getCurrentDirectory(TSftpConnection self);

	Object getSshConnection(TSftpConnection self);

}
