/*
 * Describes the abstract generic type Collection, which has one item type parameter, held as a
 * singleton. Its only base is MutableCollection, parameterized by the same item type. of()
 * specializes the singleton for a given item source, and Array names this type as one of its
 * bases.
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

import java.util.Collections;
import java.util.Set;

////////////////////////////////////////////////////////////////////////////////
/// Interface: Коллекция
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass = "IG5Collection"
          ,tsTypeValue = "collectionG5Type"
          ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/interface/IG5Collection"
          ,tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class CollectionG5Type extends G5GenTypeSpec {

	/**
	 * This is built before TYPE_NAME is assigned, so any code run during its construction would
	 * see TYPE_NAME as null.
	 */
	public static final CollectionG5Type INSTANCE = new CollectionG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
			StdBaseNs.STD_COLLECTIONS
			, "Collection"
			, "Коллекция"
			);
	
	private CollectionG5Type() {}
	
	public static G5GenType of(IG5TypeSetSource item) {
		return INSTANCE.specialize(item.asTypeSet());
	}
	
	/**
	 * This returns true, whereas the concrete Array, Map and Set types here override isFinal
	 * instead.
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

	@Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
	
	@Override
	public String getUniqueId() {
		return "Collection";
	}
	
	/**
	 * Collection has exactly one direct base, MutableCollection, whose parameter is bound to this
	 * type's ItemType.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return Collections.singleton(G5ParameterizedType
				.parameterized(MutableCollectionG5Type.INSTANCE, "ItemType"));
	}
	
}
