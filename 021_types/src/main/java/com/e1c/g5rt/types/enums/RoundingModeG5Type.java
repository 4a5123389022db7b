/*
 * Gives the rounding-mode enumeration type as one shared description: a qualified name in the
 * standard base namespace, the unique id Std::RoundingMode, and the cached RoundingModeG5Enum list
 * as its items.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
        tsValueClass = "RoundingModeG5Enum",
        tsTypeValue = "roundingModeG5Type",

        tsValueClassPackage = "@1c/g5-client-base/Enum/RoundingModeG5Enum",
        tsTypeValuePackage = "Types/systemEnums"
)
public class RoundingModeG5Type extends G5EnumType {

    /**
     * TYPE_NAME is declared before INSTANCE, but the empty constructor reads neither, so the order
     * of these two initializers has no effect.
     */
    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "RoundingMode", "РежимОкругления");
    public static final RoundingModeG5Type INSTANCE = new RoundingModeG5Type();

    private RoundingModeG5Type() {
    }

    @Override
    public List<? extends IG5EnumItem> getItems() {
        return RoundingModeG5Enum.cachedValues();
    }

    @Override
    public String getUniqueId() {
        return "Std::RoundingMode";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
}
