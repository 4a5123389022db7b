/*
 * Declares the singleton runtime type for a general file system exception, named in the Files
 * namespace with the id "Std::FileSystemException". It is registered as a subtype of the base
 * exception type.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class FileSystemExceptionG5Type extends G5SimpleType {

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "FileSystemException", "ИсключениеФайловойСистемы"); //$NON-NLS-1$

    public static final FileSystemExceptionG5Type INSTANCE = new FileSystemExceptionG5Type();

    private FileSystemExceptionG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::FileSystemException"; //$NON-NLS-1$
    }

    /**
     * Takes its bases from the exception type set, so values of this type count as exceptions.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return ExceptionG5Type.typeSet();
    }
}
