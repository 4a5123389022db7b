/*
 * Describes the image-scaling enum type as a singleton in the shared Images namespace, with a
 * fixed unique id, items from ImageScalingG5Enum and AUTO as its default. Its TypeScript mapping
 * sends the value class to a client UI component path, while the type value stays in
 * Types/systemEnums.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(tsValueClass = "ImageScalingG5Enum", tsTypeValue = "imageScalingG5Type",
        tsValueClassPackage = "@1c/g5-client-base/UiComponents/Picture/ImageScalingG5Enum",
        tsTypeValuePackage = "Types/systemEnums")
public final class ImageScalingG5Type extends G5EnumType {

    /**
     * Declared before INSTANCE, so the name is already set when the singleton is built.
     */
    public static final QNames TYPE_NAME =
            QNames.create(ImageFormatG5Type.STD_IMAGES, "ImageScaling", "МасштабированиеИзображения");

    public static final ImageScalingG5Type INSTANCE = new ImageScalingG5Type();

    private ImageScalingG5Type() { }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::ImageScaling";
    }

    @Override
    public List<? extends IG5EnumItem> getItems() {
        return ImageScalingG5Enum.cachedValues();
    }

    @Override
    public IG5EnumItem getDefaultValue() {
        return ImageScalingG5Enum.AUTO;
    }

}
