/*
 * Describes the generic type MutableMap, which has key and value parameters, both reported as OUT,
 * as a singleton. Map names it as a base, and it names ReadableMap with the same two parameters,
 * so key and value types pass unchanged along the map chain. of(key, val) specializes it in
 * key-then-value order.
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
/// Interface: ИзменяемоеСоответствие
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass 	   = "G5Map"
		  ,tsTypeValue 		   = "mutableMapG5Type"
		  ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Map"
		  ,tsTypeValuePackage  = "Runtime/Contexts/StdLib/Collections/types")
public final class MutableMapG5Type extends G5GenTypeSpec {

	/**
	 * This is created before TYPE_NAME is assigned, so the constructor must not read TYPE_NAME.
	 */
	public static final MutableMapG5Type INSTANCE = new MutableMapG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
			StdBaseNs.STD_COLLECTIONS
			, "MutableMap"
			, "ИзменяемоеСоответствие"
			);

	private MutableMapG5Type() {	}
		
	public static G5GenType of(IG5TypeSetSource key, IG5TypeSetSource val) {
		return INSTANCE.specialize(key.asTypeSet(), val.asTypeSet());
	}
	
	@Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
	
	@Override
	public int genParamsCount() {
		return 2;
	}
	
	/**
	 * Only 0 and 1 are valid; for example, index 2 falls through both checks and throws
	 * IllegalArgumentException.
	 */
	@Override
	public Term genParamName(int i) {
		if (i == 0) {
			return Term.term("KeyType", "ТипКлюча");
		} else if (i == 1) {
			return Term.term("ValueType", "ТипЗначения");
		}
		throw new IllegalArgumentException();
	}
	
	/**
	 * This returns OUT for the key, the value and any other index, without the range check that
	 * genParamName makes.
	 */
	@Override
	public IGenericSpec.GenParamKind genParamKind(int index) {
		return IGenericSpec.GenParamKind.OUT;
	}
	
	@Override
	public boolean isFinal() {
		return false;
	}	
	
	/**
	 * KeyType and ValueType are passed in the same order as genParamName's indices 0 and 1.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return Collections.singleton(G5ParameterizedType.parameterized(ReadableMapG5Type.INSTANCE, "KeyType", "ValueType"));
    }
	
	@Override
	public String getUniqueId() {
		return "MutMap";
	}
	
}
