/*
 * Declares the singleton runtime type for a file permission exception, named in the Files
 * namespace with the id "Std::FilePermissionException". It is registered as a subtype of the base
 * exception type.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class FilePermissionExceptionG5Type extends G5SimpleType {

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "FilePermissionException", "ИсключениеДоступаКФайлу"); //$NON-NLS-1$

    public static final FilePermissionExceptionG5Type INSTANCE = new FilePermissionExceptionG5Type();

    private FilePermissionExceptionG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::FilePermissionException"; //$NON-NLS-1$
    }

    /**
     * Lists the base exception type set as this type's bases, so the type system treats it as an
     * exception.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return ExceptionG5Type.typeSet();
    }
}
