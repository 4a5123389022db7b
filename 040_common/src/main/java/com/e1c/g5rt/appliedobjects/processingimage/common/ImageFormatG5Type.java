/*
 * Describes the image-format enum type as a singleton with a fixed unique id and items from
 * ImageFormatG5Enum. It owns the Images namespace that the other four image types also name
 * themselves under.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

import java.util.List;

@TSTypeMap(tsValueClass = "ImageFormatG5Enum", tsTypeValue = "imageFormatG5Type",
        tsValueClassPackage = "Types/systemEnums", tsTypeValuePackage = "Types/systemEnums")
public final class ImageFormatG5Type extends G5EnumType {

    public static final ImageFormatG5Type INSTANCE = new ImageFormatG5Type();

    public static final NamespaceTerm STD_IMAGES =
            StdBaseNs.STD.createInner("Images", "Изображения");

    /**
     * Must stay below STD_IMAGES. Static fields initialize in text order, so moving this field up
     * would pass a null namespace to QNames.create.
     */
    private static final QNames TYPE_NAME = QNames.create(
            STD_IMAGES, "ImageFormat", "ФорматИзображения");

    private ImageFormatG5Type() {}

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::ImageFormat";
    }

    @Override
    public List<? extends ImageFormatG5Enum> getItems() {
        return ImageFormatG5Enum.cachedValues();
    }
}
