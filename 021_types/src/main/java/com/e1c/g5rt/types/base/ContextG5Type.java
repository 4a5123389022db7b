/*
 * Declares the abstract Context type as a shared singleton whose only listed base type is
 * Closeable, so a context counts as closeable in the type hierarchy.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

@TSTypeMap(
    tsValueClass = "",
    tsTypeValue = "contextG5Type",
    tsValueClassPackage = "",
    tsTypeValuePackage = "Types/CloseableG5Type"
)
public final class ContextG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Context", "Контекст"
    );

    public static final ContextG5Type INSTANCE = new ContextG5Type();

    private ContextG5Type() {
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
        // The id is the bare word "Context", without the "Std::" prefix that Closeable and
        // Exception use.
        return "Context";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Returns CloseableG5Type's type-set form directly. It lists no Comparable or Presentable
        // base, which concrete value types such as Boolean do.
        return CloseableG5Type.typeSet();
    }
}
