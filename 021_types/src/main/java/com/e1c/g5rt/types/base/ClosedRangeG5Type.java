/*
 * Declares the generic ClosedRange specification with one parameter, BoundType. That parameter
 * must be comparable with itself and also feeds a Range base with the same parameter. Concrete
 * types come from of, which specializes the shared INSTANCE with a type set.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collections;
import java.util.Set;

@TSTypeMap(
    tsValueClass = "ClosedRange",
    tsTypeValue = "closedRangeG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Base/Core/Range/ClosedRange",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Range/ClosedRangeG5Type"
)
public final class ClosedRangeG5Type extends G5GenTypeSpec {

    private static final QNames NAME = QNames.create(
        StdBaseNs.STD, "ClosedRange", "ЗакрытыйДиапазон"
    );

    public static final ClosedRangeG5Type INSTANCE = new ClosedRangeG5Type();

    private ClosedRangeG5Type() {
    }

    /**
     * For example, of(DateG5Type.INSTANCE) specializes with Date's type set. Date meets the bound
     * because its base types include Comparable of Date.
     */
    public static G5GenType of(IG5TypeSetSource item) {
        return INSTANCE.specialize(item.asTypeSet());
    }

    @Override
    public QNames getQNames() {
        return NAME;
    }

    @Override
    public int genParamsCount() {
        // The per-index methods below ignore i, since a count of one leaves only index 0.
        return 1;
    }

    @Override
    public IGenericSpec.GenParamKind genParamKind(int i) {
        return IGenericSpec.GenParamKind.OUT;
    }

    @Override
    public Term genParamName(int i) {
        return Term.term("BoundType", "ТипГраницы");
    }

    @Override
    public IGenericSpec.GenBounds genParamBounds(int i) {
        // The bound refers back to BoundType itself: a candidate type T is accepted as a bound
        // type when T is Comparable of T.
        return IGenericSpec.GenBounds.typeBounds(G5ParameterizedType.parameterized(ComparableG5Type.INSTANCE, "BoundType"));
    }

    @Override
    protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
        // Reuses the English parameter name from genParamName, which links Range's parameter to
        // this spec's BoundType by name.
        return Collections.singleton(G5ParameterizedType.parameterized(RangeG5Type.INSTANCE, "BoundType"));
    }

    @Override
    public String getUniqueId() {
        return "#ClosedRange";
    }
}
