/*
 * Describes the abstract Enum type as a shared singleton in the standard namespace. Any
 * IG5EnumItem counts as one of its values, and its only base is Presentable.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.Set;

/**
 * Тип данных ЭтолонТ: Перечисление
 */
@TSTypeMap(
    tsValueClass = "EnumItemBase",
    tsTypeValue = "enumG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Enum/EnumItemBase",
    tsTypeValuePackage = "Types/Enum/EnumG5Type"
)
public final class EnumG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Enum", "Перечисление"
    );

    public static final EnumG5Type INSTANCE = new EnumG5Type();

    private EnumG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean isAbstract() {
        return true;
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // Accepts an item from any enumeration, since only the IG5EnumItem interface is tested;
        // null is rejected.
        return val instanceof IG5EnumItem;
    }

    @Override
    public String getUniqueId() {
        return "Enum#";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Returns Presentable's type-set form, so enum items share the presentable base that
        // Boolean also lists.
        return PresentableG5Type.typeSet();
    }
}
