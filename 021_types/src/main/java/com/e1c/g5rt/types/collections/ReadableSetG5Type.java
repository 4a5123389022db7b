/*
 * Describes the generic readable-set type as a singleton spec with one OUT type parameter.
 * Concrete types are built through of, which passes the item type set to specialize on INSTANCE.
 * Its declared base is ReadableCollection parameterized by this type's own ItemType parameter.
 */
package com.e1c.g5rt.types.collections;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collections;
import java.util.Set;

@TSTypeMap(tsValueClass = "G5ReadableSet", tsTypeValue = "readableSetG5Type",
    tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Set",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class ReadableSetG5Type extends G5GenTypeSpec {

    public static final ReadableSetG5Type INSTANCE = new ReadableSetG5Type();

    public static final QNames TYPE_NAME = QNames.create(
            StdBaseNs.STD_COLLECTIONS, "ReadableSet", "ЧитаемоеМножество");

    private ReadableSetG5Type() {
        
    }

    public static G5GenType of(IG5TypeSetSource item) {
        return INSTANCE.specialize(item.asTypeSet());
    }

    @Override
    public IGenericSpec.GenParamKind genParamKind(int i) {
        return IGenericSpec.GenParamKind.OUT;
    }

    @Override
    public int genParamsCount() {
        return 1;
    }

    @Override
    public Term genParamName(int i) {
        // Returns the same ItemType name for any index, so out-of-range indices are not rejected
        // here.
        return Term.term("ItemType", "ТипЭлемента");
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "FSet";
    }

    @Override
    public boolean isFinal() {
        // Reports false for the described type, independent of the Java class itself being
        // declared final.
        return false;
    }

    @Override
    protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
        // The string ItemType names this spec's single parameter by its English name, the same
        // string genParamName returns.
        return Collections.singleton(G5ParameterizedType.parameterized(ReadableCollectionG5Type.INSTANCE, "ItemType")); 
    }

}
