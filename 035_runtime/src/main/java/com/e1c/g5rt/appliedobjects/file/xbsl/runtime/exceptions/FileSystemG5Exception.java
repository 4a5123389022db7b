/*
 * Wraps file-system and file-system-monitor failures as a single applied exception type,
 * FileSystemExceptionG5Type.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime.exceptions;

import com.e1c.g5rt.appliedobjects.file.common.FileSystemExceptionG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileSystemException;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileSystemMonitorException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class FileSystemG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
    /**
     * Keeps both the message and the original exception as the cause, so its stack stays
     * reachable.
     */
    public FileSystemG5Exception(G5FileSystemException cause)
    {
        super(cause.getMessage(), cause);
    }
    
    /**
     * A separate overload is needed for monitor failures. Both overloads produce the same
     * script-visible type.
     */
    public FileSystemG5Exception(G5FileSystemMonitorException cause)
    {
        super(cause.getMessage(), cause);
    }

    @Override
    public IG5Type getG5Type()
    {
        return FileSystemExceptionG5Type.INSTANCE;
    }
}
