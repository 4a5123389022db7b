/*
 * Declares the singleton enum type for file system event kinds. Its items are the
 * FileSystemEventKindG5Enum constants, and each constant's getG5Type points back to this instance.
 * The TSTypeMap annotation names the value class and the type value used for it, both placed in
 * the Types/systemEnums package.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(tsValueClass = "FileSystemEventKindG5Enum", tsTypeValue = "fileSystemEventKindG5Type", tsValueClassPackage = "Types/systemEnums", tsTypeValuePackage = "Types/systemEnums")
public final class FileSystemEventKindG5Type extends G5EnumType {

    public static final FileSystemEventKindG5Type INSTANCE = new FileSystemEventKindG5Type();

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "FileSystemEventKind", "ВидСобытияФайловойСистемы");

    private FileSystemEventKindG5Type() {
        // Nothing
    }

    /**
     * Returns the shared immutable list in declaration order: Create, Delete, Modify, EventLoss.
     */
    @Override
    public List<? extends IG5EnumItem> getItems() {
        return FileSystemEventKindG5Enum.getValues();
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Files::FileSystemEventKind"; //$NON-NLS-1$
    }

}
