/*
 * Describes the generic sequence type as a singleton spec with one OUT item-type parameter named
 * by the two constants below. Unlike the collection specs, its name sits in the plain STD
 * namespace. It overrides neither getBaseSpecsInt nor isFinal, so both come from G5GenTypeSpec.
 */
package com.e1c.g5rt.types.collections;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

/**
 * Типовая последовательность
 */
@TSTypeMap(tsValueClass = "G5Sequence", tsTypeValue = "sequenceG5Type",
        tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Sequence",
        tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public class SequenceG5Type extends G5GenTypeSpec {

    public static final SequenceG5Type INSTANCE = new SequenceG5Type();
    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "Sequence", "Последовательность");

    public static final String ITEM_TYPEPARAM_NAME_EN = "ItemType";
    public static final String ITEM_TYPEPARAM_NAME_RU = "ТипЭлемента";

    private SequenceG5Type() {
        super();
    }

    /**
     * Passes the item type set to specialize on INSTANCE, the only instance the private
     * constructor allows.
     */
    public static G5GenType of(IG5TypeSetSource item) {
        return INSTANCE.specialize(item.asTypeSet());
    }

    @Override
    public String getUniqueId() {
        return "Sequence";
    }

    @Override
    public int genParamsCount() {
        return 1;
    }

    @Override
    public IGenericSpec.GenParamKind genParamKind(int i) {
        return IGenericSpec.GenParamKind.OUT;
    }

    @Override
    public Term genParamName(int i) {
        // Same name for every index; there is one parameter and the index is not checked.
        return Term.term(ITEM_TYPEPARAM_NAME_EN, ITEM_TYPEPARAM_NAME_RU);
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

}
