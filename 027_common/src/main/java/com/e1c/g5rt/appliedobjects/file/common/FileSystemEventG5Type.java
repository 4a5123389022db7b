/*
 * Declares the singleton runtime type for a file system event, named in the Files namespace. Its
 * id "Std::Files::FileSystemEvent" includes the Files segment.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class FileSystemEventG5Type extends G5SimpleType {

    public static final FileSystemEventG5Type INSTANCE = new FileSystemEventG5Type();

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "FileSystemEvent", "СобытиеФайловойСистемы");

    private FileSystemEventG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Files::FileSystemEvent"; //$NON-NLS-1$
    }

}
