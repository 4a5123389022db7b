package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Тип данных: Число. Значения хранятся как {@link BigDecimal}.
 */
public final class NumberG5Type extends G5SimpleType {

    /**
     * Qualified name in the root standard namespace, given in English and Russian; this is the
     * name the by-name parser matches.
     */
    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "Number", "Число");

    /**
     * The only instance, since the constructor is private, so the type can be compared by
     * reference.
     */
    public static final NumberG5Type INSTANCE = new NumberG5Type();

    private NumberG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    /**
     * Only BigDecimal qualifies; other java numbers must be converted first.
     */
    @Override
    public boolean canValueBeAssigned(Object val) {
        // An Integer, Long or Double is rejected here even when it holds a whole number.
        return val instanceof BigDecimal;
    }

    /**
     * A new variable of this type starts as 0.
     */
    @Override
    public BigDecimal getDefaultValue() {
        return BigDecimal.ZERO;
    }

    @Override
    public String getUniqueId() {
        // The id written in by-id signatures, for example Number# in FCollection<Number#|String#>.
        return "Number#";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    /**
     * Numbers compare only with numbers, and are formattable.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // The comparable base is specialised with this type itself, so a Number compares with
        // another Number and nothing else.
        return G5TypeSet.typeSet(ComparableG5Type.of(INSTANCE), FormattableG5Type.INSTANCE);
    }
}
