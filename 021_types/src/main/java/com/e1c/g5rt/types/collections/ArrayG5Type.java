/*
 * Describes the concrete generic type Array, which has one item type parameter, as a shared
 * singleton. It lists Collection and MutableArray as parameterized bases, so both inherit the same
 * item type. Callers build a concrete array type through of(), which turns the item source into a
 * type set and specializes the singleton.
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

////////////////////////////////////////////////////////////////////////////////
/// Interface: Массив
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass 	   = "G5Array"
		  ,tsTypeValue 		   = "arrayG5Type"
		  ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Array"
		  ,tsTypeValuePackage  = "Runtime/Contexts/StdLib/Collections/types"
		  )
public final class ArrayG5Type extends G5GenTypeSpec {

	/**
	 * This is created before TYPE_NAME is assigned, so any code run while constructing it sees
	 * TYPE_NAME as null.
	 */
	public static final ArrayG5Type INSTANCE = new ArrayG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
			StdBaseNs.STD_COLLECTIONS
			, "Array"
			, "Массив"
			);
	
	private ArrayG5Type() {	}

	/**
	 * For example, of(x) yields INSTANCE specialized with x.asTypeSet() as its only argument.
	 */
	public static G5GenType of(IG5TypeSetSource item) {
		return INSTANCE.specialize(item.asTypeSet());
	}
	
	@Override
	public int genParamsCount() {
		return 1;
	}
	
	/**
	 * Any index, even one out of range, gets the ItemType name, because the type has only one
	 * parameter.
	 */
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
		return "Array";
	}
	
	@Override
	public boolean isFinal() {
		return false;
	}	
	
	/**
	 * Each base binds its own parameter to this type's "ItemType", the same English name that
	 * genParamName returns, so the two must stay in step.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return ImmutableSet.of(G5ParameterizedType.parameterized(CollectionG5Type.INSTANCE, "ItemType")
				,G5ParameterizedType.parameterized(MutableArrayG5Type.INSTANCE, "ItemType"));
	}
	
}
