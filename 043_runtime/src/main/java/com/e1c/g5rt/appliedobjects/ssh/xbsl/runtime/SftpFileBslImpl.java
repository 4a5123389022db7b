/*
 * Presents a remote SftpFile to scripts, mostly by forwarding each query to the receiver.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ssh.runtime.SftpFile;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.ISftpFileBslInterface;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.utils.common.ByteSize;

import org.threeten.bp.Instant;

public final class SftpFileBslImpl
    implements ISftpFileBslInterface<SftpFile>
{

    @Override
    public boolean isFile(SftpFile receiver) {
        return receiver.isFile();
    }

    @Override
    public boolean isDirectory(SftpFile receiver) {
        return receiver.isDirectory();
    }

    @Override
    public String getName(SftpFile receiver) {
        return receiver.getName();
    }

    @Override
    public String getNameWithoutExtension(SftpFile receiver) {
        return receiver.getNameWithoutExtension();
    }

    @Override
    public String getExtension(SftpFile receiver) {
        return receiver.getExtension();
    }

    @Override
    public Object getSize(SftpFile receiver) {
        var result = receiver.getSize();
        // An unknown size, which is null here, becomes the script Undefined value; otherwise the
        // raw byte count is wrapped in a ByteSize.
        if (result == null) {
            return UndefinedG5Type.VALUE_INSTANCE;
        } else {
            return ByteSize.fromBytes(result);
        }
    }

    @Override
    public Instant getModified(SftpFile receiver) {
        return receiver.getModified();
    }

    @Override
    public String toString(SftpFile receiver) {
        return receiver.getName();
    }

}
