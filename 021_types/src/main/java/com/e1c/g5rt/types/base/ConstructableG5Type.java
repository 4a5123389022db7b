/*
 * Declares the abstract Constructable type of the standard namespace as one shared instance with
 * its names, a fixed id and its type-set form.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "unknown",
    tsTypeValue = "constructableG5Type",
    tsValueClassPackage = "",
    tsTypeValuePackage = "Types/ConstructableG5Type"
)
public final class ConstructableG5Type extends G5SimpleType {

    public static final ConstructableG5Type INSTANCE = new ConstructableG5Type();

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Constructable", "Конструируемое"
    );

    /**
     * Private, so callers reach this type only through INSTANCE or typeSet.
     */
    private ConstructableG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean isAbstract() {
        // Abstract, and it declares neither a default value nor an assignment check of its own.
        return true;
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "#Constructable";
    }
}
