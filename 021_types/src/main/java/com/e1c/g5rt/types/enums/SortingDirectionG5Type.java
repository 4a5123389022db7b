/*
 * Gives the sorting-direction enumeration type as one shared description, whose items are the two
 * SortingDirectionG5Enum values and whose default is ascending.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

import java.util.List;

@TSTypeMap(
        tsValueClass = "SortingDirectionG5Enum",
        tsTypeValue = "sortingDirectionG5Type",

        tsValueClassPackage = "@1c/g5-client-base/Enum/SortingDirectionG5Enum",
        tsTypeValuePackage = "Types/systemEnums"
)
public final class SortingDirectionG5Type extends G5EnumType {

    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "SortingDirection", "НаправлениеСортировки");
    public static final SortingDirectionG5Type INSTANCE = new SortingDirectionG5Type();

    private SortingDirectionG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    /**
     * Narrows the return type to SortingDirectionG5Enum, so callers get the item without a cast.
     */
    @Override
    public SortingDirectionG5Enum getDefaultValue(){
        return SortingDirectionG5Enum.ASCENDING;
    }

    /**
     * The unique id Std::Order is not built from the qualified name SortingDirection, so neither
     * can be derived from the other.
     */
    @Override
    public String getUniqueId() {
        return "Std::Order";
    }

    @Override
    public List<SortingDirectionG5Enum> getItems() {
        return SortingDirectionG5Enum.getCachedValues();
    }
}
