/*
 * Declares the image-size type as a simple, non-enum type reached through INSTANCE, named inside
 * the shared Images namespace and carrying a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public class ImageSizeG5Type extends G5SimpleType {

    public static final ImageSizeG5Type INSTANCE = new ImageSizeG5Type();

    private static final QNames TYPE_NAME =
            QNames.create(ImageFormatG5Type.STD_IMAGES, "ImageSize", "РазмерИзображения");

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::ImageSize";
    }

}
