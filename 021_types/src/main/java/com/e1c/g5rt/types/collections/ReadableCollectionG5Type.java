/*
 * Describes the abstract generic type ReadableCollection, which has one OUT item type parameter,
 * as a singleton at the root of the collection chain here. Every collection, array and set type in
 * this package reaches it through its bases. It in turn names only IterableG5Type from the base
 * package, passing ItemType on. of() specializes the singleton with an item source's type set.
 */
package com.e1c.g5rt.types.collections;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collections;
import java.util.Set;

////////////////////////////////////////////////////////////////////////////////
/// Interface: ЧитаемаяКоллекция
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass = "IG5ReadableCollection"
          ,tsTypeValue = "readableCollectionG5Type"
          ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/interface/IG5ReadableCollection"
          ,tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class ReadableCollectionG5Type extends G5GenTypeSpec {

	/**
	 * This is built before TYPE_NAME is assigned, so any code run during its construction would
	 * see TYPE_NAME as null.
	 */
	public static final ReadableCollectionG5Type INSTANCE = new ReadableCollectionG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
	           StdBaseNs.STD_COLLECTIONS
	           , "ReadableCollection"
	           , "ЧитаемаяКоллекция"
	           );
	
	private ReadableCollectionG5Type() {}
	
	public static G5GenType of(IG5TypeSetSource item) {
		return INSTANCE.specialize(item.asTypeSet());
	}
	
	/**
	 * This type is abstract, like Collection and MutableCollection, and it leaves isFinal to the
	 * superclass.
	 */
	@Override
	public boolean isAbstract() {
		return true;
	}
	
	/**
	 * This returns OUT for any index, with no range check.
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
	 * The id FCollection differs from the qualified name, in the same way that FArray does for
	 * ReadableArray.
	 */
	@Override
	public String getUniqueId() {
		return "FCollection";
	}	
	
	/**
	 * The single base, IterableG5Type, gets its parameter bound to this type's ItemType.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return Collections.singleton(G5ParameterizedType.parameterized(IterableG5Type.INSTANCE, "ItemType"));
	}	

}
