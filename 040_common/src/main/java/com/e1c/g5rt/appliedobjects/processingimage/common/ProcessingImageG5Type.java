/*
 * Declares the processing-image type as a simple, non-enum type reached through INSTANCE, named
 * inside the shared Images namespace with a fixed unique id. It is the first type the type
 * provider registers.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class ProcessingImageG5Type extends G5SimpleType {

    public static final ProcessingImageG5Type INSTANCE = new ProcessingImageG5Type();

    private static final QNames TYPE_NAME =
            QNames.create(ImageFormatG5Type.STD_IMAGES, "ProcessingImage", "ОбрабатываемоеИзображение");

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::ProcessingImage";
    }

}
