/*
 * Describes the generic type ReadableArray, which has one OUT item type parameter, as a singleton.
 * MutableArray names it as a base, and its only base is ReadableCollection, so the item type
 * passes from arrays up the collection chain. Its annotation maps it to a separate readable-array
 * value class in the same package as the mutable array.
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

////////////////////////////////////////////////////////////////////////////////
/// Interface: ЧитаемыйМассив
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass = "G5ReadableArray"
		  ,tsTypeValue = "readableArrayG5Type"
		  ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Array"
		  ,tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class ReadableArrayG5Type extends G5GenTypeSpec {

	/**
	 * This is created before TYPE_NAME is assigned, so the constructor must not depend on
	 * TYPE_NAME.
	 */
	public static final ReadableArrayG5Type INSTANCE = new ReadableArrayG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
	           StdBaseNs.STD_COLLECTIONS
	           , "ReadableArray"
	           , "ЧитаемыйМассив"
	           );
	
	private ReadableArrayG5Type() {	}
				
	public static G5GenType of(IG5TypeSetSource item) {
		return INSTANCE.specialize(item.asTypeSet());
	}
	
	/**
	 * This returns OUT for any index, matching ReadableCollection, the base that it passes
	 * ItemType to.
	 */
	@Override
	public IGenericSpec.GenParamKind genParamKind(int index) {
		return IGenericSpec.GenParamKind.OUT;
	}
	
	@Override
	public int genParamsCount() {
		return 1;
	}
	
	@Override
	public Term genParamName(int i) {
		return Term.term("ItemType", "ТипЭлемента");
	}	

	@Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
	
	/**
	 * The id FArray does not match the qualified name ReadableArray, so neither can be derived
	 * from the other.
	 */
	@Override
	public String getUniqueId() {
		return "FArray";
	}
	
	@Override
	public boolean isFinal() {
		return false;
	}	
	
	/**
	 * There is only one base, ReadableCollection, bound to this type's ItemType.
	 */
	@Override
    protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
        return Collections.singleton(G5ParameterizedType
                .parameterized(ReadableCollectionG5Type.INSTANCE, "ItemType"));
    }
	
}
