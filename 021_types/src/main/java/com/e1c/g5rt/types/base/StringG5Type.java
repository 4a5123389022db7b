/*
 * Defines the String type. Values must be Java String instances, and the default is the empty
 * string. Its base types are Comparable specialized to String itself plus Presentable. A single
 * shared INSTANCE is exposed, and typeSet wraps it.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

@TSTypeMap(
        tsValueClass = "string",
        tsTypeValue = "stringG5Type",
        tsValueClassPackage = "",
        tsTypeValuePackage = "Types/String/StringG5Type"
)
public final class StringG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "String", "Строка");
    public static final StringG5Type INSTANCE = new StringG5Type();

    private StringG5Type() { }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    /**
     * instanceof is false for null, so null is not assignable to this type, while any String,
     * including the empty one, is.
     */
    @Override
    public boolean canValueBeAssigned(Object value) {
        return value instanceof String;
    }

    @Override
    public String getDefaultValue() {
        return "";
    }

    @Override
    public String getUniqueId() {
        return "String#";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    /**
     * Builds a new set on each call. ComparableG5Type.of(INSTANCE) declares that strings compare
     * with strings, not with other types.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return G5TypeSet.typeSet(
                ComparableG5Type.of( INSTANCE ),
                PresentableG5Type.INSTANCE
        );
    }
}
