/*
 * Wraps a FilePermissionException as an applied exception whose script-visible type is
 * FilePermissionExceptionG5Type.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime.exceptions;

import com.e1c.g5rt.appliedobjects.file.common.FilePermissionExceptionG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.FilePermissionException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class FilePermissionG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
    public FilePermissionG5Exception(FilePermissionException cause)
    {
        // Only the message is copied, so the original Java exception is not attached as the cause.
        super(cause.getMessage());
    }

    @Override
    public IG5Type getG5Type()
    {
        return FilePermissionExceptionG5Type.INSTANCE;
    }
    
}
