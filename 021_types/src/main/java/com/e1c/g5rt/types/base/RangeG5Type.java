/*
 * Describes the generic Range type with a single type parameter, BoundType, bounded by Comparable
 * parameterized with BoundType itself; of specializes the shared INSTANCE for a given bound type.
 * genParamsCount is 1, so index 0 is the only meaningful index, and the per-parameter methods
 * ignore their argument.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
    tsValueClass = "Range",
    tsTypeValue = "rangeG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Base/Core/Range/Range",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Range/RangeG5Type"
)
public final class RangeG5Type extends G5GenTypeSpec {
    private static final QNames NAME = QNames.create(StdBaseNs.STD, "Range", "Диапазон");
    public static final RangeG5Type INSTANCE = new RangeG5Type();
    public static final String BOUND_TYPEPARAM_EN = "BoundType";
    public static final String BOUND_TYPEPARAM_RU = "ТипГраницы";

    private RangeG5Type() {}

    /**
     * asTypeSet runs before specialize, so a single type and a type set take the same path. For
     * example, of(TimeG5Type.INSTANCE) gives a range over times, and Time lists
     * ComparableG5Type.of of itself among its bases, which is the shape the bound in
     * genParamBounds names.
     */
    public static G5GenType of( IG5TypeSetSource item ) {
        return INSTANCE.specialize( item.asTypeSet() );
    }

    @Override
    public int genParamsCount() {
        return 1;
    }

    /**
     * Returns OUT for every index, not just index 0.
     */
    @Override
    public IGenericSpec.GenParamKind genParamKind( int index ) {
        return IGenericSpec.GenParamKind.OUT;
    }

    @Override
    public Term genParamName( int index ) {
        return Term.term( BOUND_TYPEPARAM_EN, BOUND_TYPEPARAM_RU );
    }

    @Override
    public IGenericSpec.GenBounds genParamBounds( int paramIndex ) {
        // The bound refers to the parameter by its English name, so renaming BOUND_TYPEPARAM_EN
        // changes what this bound points to.
        return IGenericSpec.GenBounds.typeBounds( G5ParameterizedType.parameterized( ComparableG5Type.INSTANCE, BOUND_TYPEPARAM_EN ) );
    }

    @Override
    public boolean isFinal() {
        return false;
    }

    @Override
    public String getUniqueId() {
        return "#Range";
    }

    @Override
    public QNames getQNames() {
        return NAME;
    }
}
