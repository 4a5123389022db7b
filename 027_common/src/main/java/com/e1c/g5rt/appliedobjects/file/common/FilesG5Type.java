/*
 * Declares the Files type as a G5SingletonType, unlike its siblings, which extend G5SimpleType.
 * Its English and Russian names match those of the Files namespace itself, and its id is
 * "Std::Files".
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.utils.QNames;

public final class FilesG5Type extends G5SingletonType {

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "Files", "Файлы"); //$NON-NLS-1$

    public static final FilesG5Type INSTANCE = new FilesG5Type();

    private FilesG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Files"; //$NON-NLS-1$
    }

}
