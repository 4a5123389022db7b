/*
 * Describes the result of a procedure call at compile time. It offers a Close procedure, a Get
 * function that reads a named value, an AsMap function, string-indexed access and dynamic
 * properties. The static descriptors are created before INSTANCE, whose constructor registers the
 * three methods.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import static java.util.Collections.emptyList;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlProcedureCallResultG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaFunction;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaObject;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaProcedure;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;

public final class SqlProcedureCallResultCt extends BslCtMetaObject {
    
    /**
     * Takes no parameters and returns nothing.
     */
    public static final BslCtMetaProcedure CLOSE = new BslCtMetaProcedure(
            SqlProcedureCallResultG5Type.INSTANCE,
            "Close", //nameEN
            "Закрыть", //nameRU
            emptyList()
    );
    
    public static final BslCtMetaFunction GET_STR = new BslCtMetaFunction(
            SqlProcedureCallResultG5Type.INSTANCE,
            "Get", //nameEN
            "Получить", //nameRU
            G5TypeSet.typeSet(ObjectG5Type.INSTANCE) /*returnTypes*/,
            list(
                    BslMetaParameter.param("Name", "Имя", StringG5Type.INSTANCE)
            )
    );
    
    /**
     * Returns a map specialized to String keys and Object values.
     */
    public static final BslCtMetaFunction AS_MAP = new BslCtMetaFunction(
            SqlProcedureCallResultG5Type.INSTANCE,
            "AsMap", //nameEN
            "КакСоответствие", //nameRU
            G5TypeSet.typeSet(MapG5Type.INSTANCE.specialize(
                            G5TypeSet.typeSet(StringG5Type.INSTANCE),
                            G5TypeSet.typeSet(ObjectG5Type.INSTANCE)
            )) /*returnTypes*/,
            emptyList()
    );
    
    /**
     * The index operator is keyed by String and yields Object, the same types as Get.
     */
    public static final IndexOperatorInfo INDEX_OPERATOR_INFO =
            new IndexOperatorInfo(SqlProcedureCallResultG5Type.INSTANCE, true, 
            G5TypeSet.typeSet(StringG5Type.INSTANCE),
            G5TypeSet.typeSet(ObjectG5Type.INSTANCE));

    /**
     * This must stay after CLOSE, GET_STR and AS_MAP. Static fields initialize in textual order,
     * so declaring it earlier would register null methods.
     */
    public static final SqlProcedureCallResultCt INSTANCE = new SqlProcedureCallResultCt();
    
    private SqlProcedureCallResultCt() {
        super(SqlProcedureCallResultG5Type.INSTANCE);
        this.addMethod(CLOSE);
        this.addMethod(GET_STR);
        this.addMethod(AS_MAP);
    }
    /**
     * Constant true; no instance state affects it.
     */
    public boolean hasDynamicProperties() {
        return true;
    }
    
    public IndexOperatorInfo getIndexOperatorInfo() {
        return INDEX_OPERATOR_INFO;
    }
    
}
