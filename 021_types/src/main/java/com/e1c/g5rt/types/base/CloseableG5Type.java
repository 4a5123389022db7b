/*
 * Declares the abstract Closeable type in the standard namespace as a shared singleton.
 * ContextG5Type lists it as its base type.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "ICloseable",
    tsTypeValue = "closeableG5Type",
    tsValueClassPackage = "Core/ICloseable",
    tsTypeValuePackage = "Types/CloseableG5Type"
)
public final class CloseableG5Type extends G5SimpleType {

    /**
     * INSTANCE is built before TYPE_NAME is assigned. This does no harm, because the empty
     * constructor reads no fields and getQNames looks up TYPE_NAME only when it is called.
     */
    public static final CloseableG5Type INSTANCE = new CloseableG5Type();

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Closeable", "Закрываемое"
    );

    private CloseableG5Type() {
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
    public String getUniqueId() {
        return "Std::Closeable";
    }
}
