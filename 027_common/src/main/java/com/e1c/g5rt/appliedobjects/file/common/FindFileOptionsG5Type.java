/*
 * Declares the singleton runtime type for find-file options, with English and Russian names in the
 * Files namespace and the fixed id "Std::FindFileOptions".
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class FindFileOptionsG5Type extends G5SimpleType {

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "FindFileOptions", "НастройкиПоискаФайлов"); //$NON-NLS-1$

    public static final FindFileOptionsG5Type INSTANCE = new FindFileOptionsG5Type();

    private FindFileOptionsG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::FindFileOptions"; //$NON-NLS-1$
    }
}
