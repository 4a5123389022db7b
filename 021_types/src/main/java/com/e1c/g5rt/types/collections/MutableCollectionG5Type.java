/*
 * Describes the abstract generic type MutableCollection, which has one OUT item type parameter, as
 * a singleton. It sits in the middle of the collection chain: Collection, MutableArray and
 * MutableSet name it as a base. It names only ReadableCollection, passing the same item type down.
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
/// Interface: ИзменяемаяКоллекция
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass = "IG5Collection"
		  ,tsTypeValue = "mutableCollectionG5Type"
		  ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/interface/IG5Collection"
		  ,tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types"
		  )
public final class MutableCollectionG5Type extends G5GenTypeSpec {

	/**
	 * This is built before TYPE_NAME is assigned, so any code run during its construction sees
	 * TYPE_NAME as null.
	 */
	public static final MutableCollectionG5Type INSTANCE = new MutableCollectionG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
			StdBaseNs.STD_COLLECTIONS
			, "MutableCollection"
			, "ИзменяемаяКоллекция"
			);

	private MutableCollectionG5Type() {	}
			
	public static G5GenType of(IG5TypeSetSource item) {
		return INSTANCE.specialize(item.asTypeSet());
	}
	
	/**
	 * This returns true and does not override isFinal, unlike the concrete array, map and set
	 * types here.
	 */
	@Override
	public boolean isAbstract() {
		return true;
	}
	
	@Override
	public int genParamsCount() {
		return 1;
	}
	
	@Override
	public Term genParamName(int i) {
		return Term.term("ItemType", "ТипЭлемента");
	}
	
	/**
	 * Every index gets OUT, and there is no range check.
	 */
	@Override
	public IGenericSpec.GenParamKind genParamKind(int index) {
		return IGenericSpec.GenParamKind.OUT;
	}
	
	@Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
	
	@Override
	public String getUniqueId() {
		return "MutCollection";
	}
	
	/**
	 * The single base is ReadableCollection, with its parameter bound to this type's ItemType.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return Collections.singleton(G5ParameterizedType.parameterized(ReadableCollectionG5Type.INSTANCE, "ItemType"));
	}	

}
