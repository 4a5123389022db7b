/*
 * Exposes an interactive SshConsole to scripts for sending text, running a command and reading its
 * output, waiting for the prompt, and reaching the console's streams. Timeouts are converted from
 * Duration to milliseconds before being passed on. close unregisters the console from the process
 * even when closing fails.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ssh.runtime.SshConsole;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.ISshConsoleBslInterface;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Duration;

public class SshConsoleBslImpl
    implements ISshConsoleBslInterface<SshConsole>
{

    @Override
    public void send(SshConsole receiver, String text) {
        receiver.send(text);
    }

    @Override
    public Object execute(SshConsole receiver, String command, Duration timeout,
                          IBslProcess bslProcess)
    {
        // A null stream from the console becomes Undefined; otherwise the output is wrapped and
        // registered with the process as a resource.
        var stream = receiver.execute(command, timeout.toMillis());
        if (stream == null) {
            return UndefinedG5Type.VALUE_INSTANCE;
        } else {
            var wrappedStream = G5ReadableStream.wrap(stream);
            return bslProcess.registerResource(wrappedStream);
        }
    }

    @Override
    public boolean waitForPrompt(SshConsole receiver, Duration timeout) {
        // timeout must not be null, since it is converted with toMillis.
        return receiver.waitForPrompt(timeout.toMillis());
    }

    @Override
    public void close(SshConsole receiver, IBslProcess bslProcess) {
        // A console that is already closed returns at once, so a second close does nothing.
        if (receiver.isClosed()) {
            return;
        }
        try {
            receiver.close();
        } finally {
            bslProcess.unregisterResource(receiver);
        }
    }

    @Override
    public G5WritableStream getInputStream(SshConsole receiver) {
        // The console's own stream objects are returned without being registered with the process,
        // unlike the stream from execute.
        return receiver.getInputStream();
    }

    @Override
    public G5ReadableStream getOutputStream(SshConsole receiver) {
        return receiver.getOutputStream();
    }

    @Override
    public G5ReadableStream getErrorStream(SshConsole receiver) {
        return receiver.getErrorStream();
    }

    @Override
    public String getPromptString(SshConsole receiver) {
        return receiver.getPromptString();
    }

    @Override
    public void setPromptString(SshConsole receiver, String value) {
        receiver.setPromptString(value);
    }

    @Override
    public Object getSshConnection(SshConsole receiver) {
        return receiver.getSshConnection();
    }

    @Override
    public boolean getErrorAndOutputStreamsMerged(SshConsole receiver) {
        return receiver.getErrorAndOutputStreamsMerged();
    }

    @Override
    public String toString(SshConsole receiver) {
        return receiver.toString();
    }
}
