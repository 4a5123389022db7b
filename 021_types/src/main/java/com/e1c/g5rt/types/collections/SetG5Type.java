/*
 * Describes the generic mutable set type as a singleton spec with one item-type parameter,
 * specialized through of. It declares two bases, Collection and MutableSet, each parameterized by
 * this type's ItemType. Unlike the readable specs it does not override genParamKind, so parameter
 * variance comes from G5GenTypeSpec.
 */
package com.e1c.g5rt.types.collections;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Типизированное множество
 */
@TSTypeMap(tsValueClass = "G5Set", tsTypeValue = "setG5Type",
        tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Set",
        tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class SetG5Type extends G5GenTypeSpec {

    public static final SetG5Type INSTANCE = new SetG5Type();

    public static final QNames TYPE_NAME = QNames.create(
            StdBaseNs.STD_COLLECTIONS, "Set", "Множество");

    private SetG5Type() {
    }

    public static G5GenType of(IG5TypeSetSource item) {
        return INSTANCE.specialize(item.asTypeSet());
    }

    @Override
    public int genParamsCount() {
        return 1;
    }

    @Override
    public Term genParamName(int i) {
        // The index is ignored, since there is a single parameter.
        return Term.term("ItemType", "ТипЭлемента");
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Set";
    }
    
    @Override
    public boolean isFinal() {
        return false;
    }
    
    @Override
    protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
        // Both bases pass the English name ItemType, the string genParamName returns, and
        // ImmutableSet.of keeps this set fixed once built.
        return ImmutableSet.of(
                G5ParameterizedType.parameterized(CollectionG5Type.INSTANCE, "ItemType"), 
                G5ParameterizedType.parameterized(MutableSetG5Type.INSTANCE, "ItemType"));
    }
}
