/*
 * Defines the built-in void type, which accepts any value, has no base types and is named from
 * VOID_TERM. INSTANCE is the single object, and typeSet wraps it.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collections;
import java.util.Set;

@TSTypeMap(
        tsValueClass = "unknown",
        tsTypeValue = "voidG5Type",
        tsValueClassPackage = "",
        tsTypeValuePackage = "Types/VoidG5Type"
)
public final class VoidG5Type extends G5SimpleType {
    private VoidG5Type() { }

    /**
     * VOID_TERM must stay above TYPE_NAME. It is not a compile-time constant, so moving it below
     * would leave it null when TYPE_NAME is built.
     */
    public static final Term VOID_TERM = Term.term( "void", "ничто" );
    private static final QNames TYPE_NAME = QNames.create( StdBaseNs.STD, VOID_TERM );
    public static final VoidG5Type INSTANCE = new VoidG5Type();

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    /**
     * Returns true for every argument, null included, without inspecting it.
     */
    @Override
    public boolean canValueBeAssigned(Object value) {
        return true;
    }

    /**
     * The only one of these types that overrides isBuiltin to report true.
     */
    @Override
    public boolean isBuiltin() {
        return true;
    }

    @Override
    public String getUniqueId() {
        return "void";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return Collections.emptySet();
    }
}
