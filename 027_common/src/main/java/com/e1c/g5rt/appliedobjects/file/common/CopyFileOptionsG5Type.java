/*
 * Declares the singleton runtime type for copy-file options, with English and Russian names in the
 * Files namespace that FileG5Type defines, and the fixed id "Std::CopyFileOptions".
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class CopyFileOptionsG5Type extends G5SimpleType {

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "CopyFileOptions", "НастройкиКопированияФайлов"); //$NON-NLS-1$

    public static final CopyFileOptionsG5Type INSTANCE = new CopyFileOptionsG5Type();

    private CopyFileOptionsG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::CopyFileOptions"; //$NON-NLS-1$
    }
}
