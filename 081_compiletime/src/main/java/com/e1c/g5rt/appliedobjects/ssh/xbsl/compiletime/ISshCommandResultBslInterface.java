/*
 * Exposes a finished SSH command's exit code, whether its error and output streams were merged,
 * and both streams, each fetched with a process handle.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

@SuppressWarnings("unused")
public interface ISshCommandResultBslInterface<TSshCommandResult> {

	String toString(TSshCommandResult self);

	int getExitCode(TSshCommandResult self);

	boolean getErrorAndOutputStreamsMerged(TSshCommandResult self);

	Object getOutputStream(TSshCommandResult self, IBslProcess bslProcess);

	Object getErrorStream(TSshCommandResult self, IBslProcess bslProcess);

}
