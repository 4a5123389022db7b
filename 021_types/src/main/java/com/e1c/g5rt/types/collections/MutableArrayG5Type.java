/*
 * Describes the generic type MutableArray, which has one item type parameter, held as a singleton.
 * It sits between Array and its own bases, MutableCollection and ReadableArray. Unlike Array it
 * reports its parameter as OUT, and its unique id MutArray differs from its qualified name.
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
import com.google.common.collect.ImmutableSet;

import java.util.Set;

////////////////////////////////////////////////////////////////////////////////
/// Interface: ИзменяемыйМассив
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass = "G5Array"
		  ,tsTypeValue = "mutableArrayG5Type"
		  ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Array"
		  ,tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class MutableArrayG5Type extends G5GenTypeSpec {

	/**
	 * This is created before TYPE_NAME is assigned, so the constructor must not rely on TYPE_NAME.
	 */
	public static final MutableArrayG5Type INSTANCE = new MutableArrayG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
			StdBaseNs.STD_COLLECTIONS
			, "MutableArray"
			, "ИзменяемыйМассив"
			);

	private MutableArrayG5Type() {	}
			
	public static G5GenType of(IG5TypeSetSource item) {
		return INSTANCE.specialize(item.asTypeSet());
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
	 * This returns OUT for every index without checking it, so the single parameter is always OUT.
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
		return "MutArray";
	}
	
	/**
	 * This reports the type as not final, and Array names it as a base.
	 */
	@Override
	public boolean isFinal() {
		return false;
	}	
	
	/**
	 * Both bases share this type's ItemType, so one element type flows into both the
	 * mutable-collection side and the readable-array side of the hierarchy.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return ImmutableSet.of(
					G5ParameterizedType.parameterized(MutableCollectionG5Type.INSTANCE, "ItemType")
					,G5ParameterizedType.parameterized(ReadableArrayG5Type.INSTANCE, "ItemType")
				);
	}	

}
