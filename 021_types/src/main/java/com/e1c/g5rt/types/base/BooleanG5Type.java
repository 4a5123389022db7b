/*
 * Defines the Boolean type as one shared instance. Java Boolean objects are its values, FALSE is
 * the default, and its bases are Comparable specialized with itself plus Presentable. It also
 * holds the English and Russian spellings of the two literals, grouped into terms.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.Set;

@TSTypeMap(
    tsValueClass = "boolean",
    tsTypeValue = "booleanG5Type",
    tsValueClassPackage = "",
    tsTypeValuePackage = "Types/BooleanG5Type"
)
public final class BooleanG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Boolean", "Булево"
    );

    public static final BooleanG5Type INSTANCE = new BooleanG5Type();

    public static final String VALUE_TRUE_EN = "True";
    public static final String VALUE_TRUE_RU = "Истина";

    public static final String VALUE_FALSE_EN = "False";
    public static final String VALUE_FALSE_RU = "Ложь";

    /**
     * Each term pairs the English spelling with the Russian one; for example, VALUE_TRUE carries
     * "True" and "Истина".
     */
    public static final Term VALUE_TRUE = Term.term(VALUE_TRUE_EN, VALUE_TRUE_RU);
    public static final Term VALUE_FALSE = Term.term(VALUE_FALSE_EN, VALUE_FALSE_RU);

    private BooleanG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // Both boxed Boolean.TRUE and Boolean.FALSE pass. instanceof yields false for null, so a
        // null value is never assignable.
        return val instanceof Boolean;
    }

    @Override
    public Boolean getDefaultValue() {
        return Boolean.FALSE;
    }

    @Override
    public String getUniqueId() {
        return "Boolean#";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Comparable is specialized with this type itself, so Boolean is the comparison partner
        // declared for Boolean values.
        return G5TypeSet.typeSet(ComparableG5Type.of(INSTANCE), PresentableG5Type.INSTANCE);
    }
}
