/*
 * Defines the pattern type as one shared instance. A value fits it only when it is a G5Pattern.
 * The type is named in the regular-expressions namespace rather than the root and has a fixed
 * unique id.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип данных: Образец. Регулярное выражение языка, см. {@link G5Pattern}.
 */
public final class PatternG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD_REGULAR_EXPRESSIONS, "Pattern", "Образец");

    public static final PatternG5Type INSTANCE = new PatternG5Type();

    private PatternG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // Any other object is rejected, with no conversion.
        return val instanceof G5Pattern;
    }

    @Override
    public String getUniqueId() {
        return "Pattern#";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
}
