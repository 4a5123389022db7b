/*
 * Describes the color-format enum type as a singleton reached through INSTANCE. It is named inside
 * the Images namespace owned by ImageFormatG5Type, has a fixed unique id, takes its items from
 * ColorFormatG5Enum and uses RGB as its default.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

import java.util.List;

@TSTypeMap(tsValueClass = "ColorFormatG5Enum", tsTypeValue = "colorFormatG5Type",
        tsValueClassPackage = "Types/systemEnums", tsTypeValuePackage = "Types/systemEnums")
public final class ColorFormatG5Type extends G5EnumType {

    public static final ColorFormatG5Type INSTANCE = new ColorFormatG5Type();

    /**
     * INSTANCE is created before this field is assigned, so any code run while INSTANCE is being
     * built sees TYPE_NAME as null.
     */
    private static final QNames TYPE_NAME = QNames.create(
            ImageFormatG5Type.STD_IMAGES,
            "ColorFormat", "ЦветовойФормат");

    private ColorFormatG5Type() {}

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::ColorFormat";
    }

    @Override
    public ColorFormatG5Enum getDefaultValue() {
        return ColorFormatG5Enum.RGB;
    }

    @Override
    public List<? extends ColorFormatG5Enum> getItems() {
        return ColorFormatG5Enum.cachedValues();
    }
}
