/*
 * Declares how an SSH connection of type TSshConnection is created and used. The other type
 * parameters fix the result types of execute, openConsole and openSftpConnection, so one
 * connection leads to command results, consoles and SFTP sessions. The constructors take either a
 * password plus connection timeout or an options object, each with and without an explicit port.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Duration;

@SuppressWarnings("unused")
public interface ISshConnectionBslInterface<TSshConnection, TSshCommandResult, TSshConsole, TSftpConnection> {

	TSshConnection constructor(String server, String user, String password, Duration connectionTimeout,
		IBslProcess bslProcess);

	TSshConnection constructor(String server, int port, String user, String password, Duration connectionTimeout,
		IBslProcess bslProcess);

	TSshConnection constructorWithOptions(String server, String user, Object sshConnectionOptions,
		IBslProcess bslProcess);

	TSshConnection constructorWithOptions(String server, int port, String user, Object sshConnectionOptions,
		IBslProcess bslProcess);

	TSshCommandResult execute(TSshConnection self, String command, Duration timeout, boolean aggregateStdout);

	TSshConsole openConsole(TSshConnection self, boolean idleConsole, Duration timeout,
		IBslProcess bslProcess);

	TSftpConnection openSftpConnection(TSshConnection self, Duration timeout, IBslProcess bslProcess);

	void close(TSshConnection self, IBslProcess bslProcess);

	String toString(TSshConnection self);

	String getUser(TSshConnection self);

	String getServer(TSshConnection self);

	int getPort(TSshConnection self);

}
