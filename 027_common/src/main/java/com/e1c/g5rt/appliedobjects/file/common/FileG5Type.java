/*
 * Declares the singleton runtime type for a file. It also defines the Files namespace, nested
 * under the input/output namespace of the readable stream type. Every other type in this package
 * builds its qualified name from that namespace.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

public final class FileG5Type extends G5SimpleType {

    public static final FileG5Type INSTANCE = new FileG5Type();

    /**
     * Other types in the package read this constant from their own static initializers, so this
     * class is always initialized first.
     */
    public static final NamespaceTerm STD_INPUTOUTPUT_FILES = ReadableStreamG5Type.STD_INPUTOUTPUT
        .createInner("Files", "Файлы"); //$NON-NLS-1$

    private static final QNames TYPE_NAME = QNames.create(STD_INPUTOUTPUT_FILES,
        "File", "Файл"); //$NON-NLS-1$

    private FileG5Type() {
        // Nothing
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::File"; //$NON-NLS-1$
    }

}
