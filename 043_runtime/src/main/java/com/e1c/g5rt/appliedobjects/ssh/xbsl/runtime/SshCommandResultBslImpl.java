/*
 * Exposes the result of a remote command to scripts: exit code, merge flag, captured output text,
 * and its output and error streams.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ssh.runtime.SshCommandResult;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.ISshCommandResultBslInterface;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class SshCommandResultBslImpl
    implements ISshCommandResultBslInterface<SshCommandResult>
{

    @Override
    public Object getOutputStream(SshCommandResult receiver,
                                  IBslProcess bslProcess)
    {
        // Each call wraps the raw stream again, registers the wrapper with the process and returns
        // what registerResource gives back.
        var stream = G5ReadableStream.wrap(receiver.getOutputStream());
        return bslProcess.registerResource(stream);
    }

    @Override
    public Object getErrorStream(SshCommandResult receiver,
                                 IBslProcess bslProcess)
    {
        var stream = G5ReadableStream.wrap(receiver.getErrorStream());
        return bslProcess.registerResource(stream);
    }

    @Override
    public int getExitCode(SshCommandResult receiver) {
        return receiver.getExitCode();
    }

    @Override
    public boolean getErrorAndOutputStreamsMerged(SshCommandResult receiver) {
        return receiver.getErrorAndOutputStreamsMerged();
    }

    @Override
    public String toString(SshCommandResult receiver) {
        return receiver.getOutput();
    }
}
