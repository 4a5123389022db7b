/*
 * Defines the abstract Presentable type as one shared instance that other types list among their
 * bases. typeSet exposes that instance as a type set through asTypeSet.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "unknown",
    tsTypeValue = "presentableG5Type",
    tsValueClassPackage = "",
    tsTypeValuePackage = "Types/G5SimpleType"
)
public final class PresentableG5Type extends G5SimpleType {
    private static final QNames QNAMES = QNames.create( StdBaseNs.STD, "Presentable", "Представляемое");

    public static final PresentableG5Type INSTANCE = new PresentableG5Type();

    /**
     * The constructor is private, so INSTANCE is the only object of this class.
     */
    private PresentableG5Type() {}

    /**
     * Reports the type as abstract. In this package it appears only inside other types' base sets,
     * for example those of String, Uuid, Version and Type.
     */
    @Override
    public boolean isAbstract() {
        return true;
    }

    @Override
    public QNames getQNames() {
        return QNAMES;
    }

    @Override
    public String getUniqueId() {
        return "Presentable#";
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }
}
