/*
 * Holds the captured standard output and error bytes of a finished remote command, its exit code,
 * and whether both streams were merged into the output. Text accessors decode the bytes on each
 * call, as UTF-8 unless another charset name is given. Stream accessors return a fresh
 * ByteArrayInputStream over the same array each time, so the output can be read more than once.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.g5rt.appliedobjects.ssh.common.SshCommandResultG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public final class SshCommandResult implements IG5TypeHolder {

    public SshCommandResult(byte[] outputBytes, byte[] errorBytes, int exitCode, boolean errorAndOutputStreamsMerged) {
        this.outputBytes = outputBytes;
        this.errorBytes = errorBytes;
        this.exitCode = exitCode;
        this.errorAndOutputStreamsMerged = errorAndOutputStreamsMerged;
    }

    @Override
    public IG5Type getG5Type() {
        return SshCommandResultG5Type.INSTANCE;
    }

    public InputStream getOutputStream() {
        return new ByteArrayInputStream(outputBytes);
    }

    public String getOutput() {
        return new String(outputBytes, StandardCharsets.UTF_8);
    }

    /**
     * A null encoding falls back to UTF-8; an unknown charset name throws
     * UnsupportedEncodingException.
     */
    public String getOutput(String encoding) throws UnsupportedEncodingException {
        if (encoding == null)
            return getOutput();

        return new String(outputBytes, encoding);
    }

    public InputStream getErrorStream() {
        return new ByteArrayInputStream(errorBytes);
    }

    /**
     * Error output has no encoding overload and is always decoded as UTF-8.
     */
    public String getErrorOutput() {
        return new String(errorBytes, StandardCharsets.UTF_8);
    }

    public int getExitCode() {
        return exitCode;
    }

    public boolean getErrorAndOutputStreamsMerged() {
        return errorAndOutputStreamsMerged;
    }

    private final byte[] outputBytes;
    private final byte[] errorBytes;
    private final int exitCode;
    private final boolean errorAndOutputStreamsMerged;
}
