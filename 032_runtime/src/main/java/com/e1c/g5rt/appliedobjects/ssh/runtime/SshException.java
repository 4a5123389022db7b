/*
 * Unchecked exception thrown for SSH connection, console, command and timeout failures in this
 * package.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

@SuppressWarnings("serial")
public final class SshException
    extends RuntimeException
{

    public SshException(String msg)
    {
        super(msg);
    }

    public SshException(Exception cause)
    {
        super(cause);
    }

    public SshException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
