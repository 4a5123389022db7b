/*
 * Declares an interactive SSH console: commands go in through send or execute, and waitForPrompt
 * takes a timeout and returns a boolean. The prompt string is the only property with a setter. The
 * console also exposes its input, output and error streams and its SSH connection.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Duration;

@SuppressWarnings("unused")
public interface ISshConsoleBslInterface<TSshConsole> {

	void send(TSshConsole self, String command);

	Object execute(TSshConsole self, String command, Duration timeout, IBslProcess bslProcess);

	boolean waitForPrompt(TSshConsole self, Duration timeout);

	void close(TSshConsole self, IBslProcess bslProcess);

	String toString(TSshConsole self);

	Object getInputStream(TSshConsole self);

	Object getOutputStream(TSshConsole self);

	Object getErrorStream(TSshConsole self);

	String getPromptString(TSshConsole self);

	void setPromptString(TSshConsole self, String value);

	Object getSshConnection(TSshConsole self);

	boolean getErrorAndOutputStreamsMerged(TSshConsole self);

}
