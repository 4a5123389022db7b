package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ssh.common.SshExceptionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class SshG5Exception
    extends G5AppliedExceptionWithUsefulJavaStack
{
    public SshG5Exception(SshException sshException) {
        // The SSH message becomes this exception's message, and the SSH exception stays attached
        // as the cause.
        super(sshException.getMessage(), sshException);
    }

    @Override
    public IG5Type getG5Type() {
        return SshExceptionG5Type.INSTANCE;
    }
}
