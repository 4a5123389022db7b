/*
 * Describes the generic type MutableSet, which has one OUT item type parameter, held as a
 * singleton. Its two bases, MutableCollection and ReadableSet, both receive the same item type.
 * of() builds a concrete set type by specializing the singleton with the item source's type set.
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
/// Interface: ИзменяемоеМножество
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass = "G5Set"
		  ,tsTypeValue = "mutableSetG5Type"
		  ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Set"
		  ,tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class MutableSetG5Type extends G5GenTypeSpec {

	/**
	 * This is built before TYPE_NAME is assigned, so any code run while constructing it sees
	 * TYPE_NAME as null.
	 */
	public static final MutableSetG5Type INSTANCE = new MutableSetG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
			StdBaseNs.STD_COLLECTIONS
			, "MutableSet"
			, "ИзменяемоеМножество"
			);

	private MutableSetG5Type () {}
	
	public static G5GenType of(IG5TypeSetSource item) {
		return INSTANCE.specialize(item.asTypeSet());
	}
	
	@Override
	public int genParamsCount() {
		return 1;
	}
	
	/**
	 * The index is ignored, and every i maps to the ItemType name.
	 */
	@Override
	public Term genParamName(int i) {
		return Term.term("ItemType", "ТипЭлемента");
	}
	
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
		return "MutSet";
	}
	
	/**
	 * This reports the type as not final, like the array and map types, while the collection types
	 * here report themselves as abstract instead.
	 */
	@Override
	public boolean isFinal() {
		return false;
	}	
	
	/**
	 * ImmutableSet keeps the two bases in the order written, with MutableCollection first, and
	 * both are bound to this type's ItemType.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return ImmutableSet.of(
					G5ParameterizedType.parameterized(MutableCollectionG5Type.INSTANCE, "ItemType")
					,G5ParameterizedType.parameterized(ReadableSetG5Type.INSTANCE, "ItemType")
				);
	}	

}
