/*
 * Declares the singleton runtime type for a file system monitor, named in the Files namespace with
 * the id "Std::Files::FileSystemMonitor". It is based on the closeable type.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class FileSystemMonitorG5Type extends G5SimpleType {

    public static final FileSystemMonitorG5Type INSTANCE = new FileSystemMonitorG5Type();

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "FileSystemMonitor", "МониторФайловойСистемы");

    private FileSystemMonitorG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Files::FileSystemMonitor"; //$NON-NLS-1$
    }

    /**
     * Uses the closeable type set as its bases, so a monitor counts as a closeable value.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return CloseableG5Type.typeSet();
    }

}
