/*
 * Describes the concrete generic type Map, which has two parameters, key type then value type, as
 * a singleton. Its only base is MutableMap, bound to the same two parameters. of(key, val)
 * specializes the singleton with both type sets in that order.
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
/// Интерфейс: Соответствие
///
////////////////////////////////////////////////////////////////////////////////

@TSTypeMap(tsValueClass = "G5Map"
	  	  ,tsTypeValue = "mapG5Type"
		  ,tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Map"
		  ,tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types"
		  )
public final class MapG5Type extends G5GenTypeSpec {

	public static final MapG5Type INSTANCE = new MapG5Type();
	
	public static final QNames TYPE_NAME = QNames.create(
			StdBaseNs.STD_COLLECTIONS
			, "Map"
			, "Соответствие"
			);
	
	private MapG5Type() {	}
		
	/**
	 * Argument order matters: key becomes parameter 0 and val becomes parameter 1, matching
	 * genParamName.
	 */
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
	 * Index 0 is KeyType and index 1 is ValueType; any other index, such as 2 or -1, throws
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
	
	@Override
	public boolean isFinal() {
		return false;
	}	
	
	/**
	 * The names passed must match the English names from genParamName, in key-then-value order.
	 */
	@Override
    protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return Collections.singleton(G5ParameterizedType.parameterized(MutableMapG5Type.INSTANCE, "KeyType", "ValueType"));
    }
	
	@Override
	public String getUniqueId() {
		return "Map";
	}
	
}
