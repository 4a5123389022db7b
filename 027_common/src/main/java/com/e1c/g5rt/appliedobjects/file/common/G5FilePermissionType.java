/*
 * Declares the enum type FilePermission in the Files namespace, with the id "Std::FilePermission".
 * Its items are the G5FilePermission constants, whose getG5Type returns INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

public final class G5FilePermissionType extends G5EnumType {

    private static final QNames TYPE_NAME = QNames.create(FileG5Type.STD_INPUTOUTPUT_FILES,
        "FilePermission", "ПравоНаФайл");

    public static final G5FilePermissionType INSTANCE = new G5FilePermissionType();

    @Override
    public List<? extends IG5EnumItem> getItems() {
        return G5FilePermission.cachedValues();
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::FilePermission"; //$NON-NLS-1$
    }
}
