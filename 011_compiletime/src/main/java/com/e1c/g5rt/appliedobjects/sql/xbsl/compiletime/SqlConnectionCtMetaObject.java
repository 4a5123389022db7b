/*
 * Describes the SQL connection type to the BSL compiler at compile time. It has one constructor
 * taking a connection string and five instance methods, each with English and Russian names, a
 * number, parameter types and return types. The private constructor of the singleton builds both
 * lists once, and the getters return them as immutable lists. SqlConnectionRtMetaObject switches
 * on these method and constructor numbers at run time, so each number here must stay in step with
 * the case that calls the matching ISqlConnectionBslInterface method.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlConnectionG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryProcedureCallG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryWithSelectG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryWithoutSelectG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlTransactionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SqlConnectionCtMetaObject extends CompileMetaObjectBase {
    /**
     * This must stay declared before INSTANCE. Static fields initialize in textual order, and the
     * constructor reads OWNER through the builders, so moving INSTANCE above this line would build
     * every descriptor with a null owner.
     */
    public static final G5TypeSpec OWNER = SqlConnectionG5Type.INSTANCE;
    
    /**
     * The single shared instance; SqlConnectionRtMetaObject reads its method and constructor
     * lists.
     */
    public static final SqlConnectionCtMetaObject INSTANCE = new SqlConnectionCtMetaObject();
    
    private final List<ITypeCtMetaMethod> methods;
    private final List<CompileTimeMetaConstructor> ctors;
    
    private SqlConnectionCtMetaObject() {
        this.methods = createMethodsList();
        this.ctors = createConstructorList();
    }
    
            /**
             * Builds the five instance methods numbered 0 to 4. These numbers are the case labels
             * in SqlConnectionRtMetaObject.callMethodN, so renumbering here without changing that
             * switch would call the wrong implementation method.
             */
            private static List<ITypeCtMetaMethod> createMethodsList() {
                // The expected size is only a capacity hint matching the five additions; the
                // builder still grows if more are added.
                ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(5);
                // Each query-creating method takes one String parameter, Text, and returns the
                // matching query type. At run time the text arrives as params[0].
                nonStaticMethods.add(
                        CtMetaMethodBuilder.meth(
                    SqlConnectionCtMetaObject.OWNER,//owner
                    "CreateQueryWithoutSelect", //nameEN
                    "СоздатьЗапросБезВыборки", //nameRU
                    0 //number
                )
                .returns(
                    /*returnTypes*/
                    G5TypeSet.typeSet(SqlQueryWithoutSelectG5Type.INSTANCE))
                .params(
                    /*numberOfParameters*/ 1)
                .p(
                    /*nameEN*/ "Text",
                    /*nameRU*/ "Текст",
                    /*types*/ StringG5Type.typeSet())
                .build());
                nonStaticMethods.add(
                        CtMetaMethodBuilder.meth(
                    SqlConnectionCtMetaObject.OWNER,//owner
                    "CreateQueryProcedureCall", //nameEN
                    "СоздатьЗапросВызовПроцедуры", //nameRU
                    1 //number
                )
                .returns(
                    /*returnTypes*/
                    G5TypeSet.typeSet(SqlQueryProcedureCallG5Type.INSTANCE))
                .params(
                    /*numberOfParameters*/ 1)
                .p(
                    /*nameEN*/ "Text",
                    /*nameRU*/ "Текст",
                    /*types*/ StringG5Type.typeSet())
                .build());
                nonStaticMethods.add(
                        CtMetaMethodBuilder.meth(
                    SqlConnectionCtMetaObject.OWNER,//owner
                    "CreateQueryWithSelect", //nameEN
                    "СоздатьЗапросСВыборкой", //nameRU
                    2 //number
                )
                .returns(
                    /*returnTypes*/
                    G5TypeSet.typeSet(SqlQueryWithSelectG5Type.INSTANCE))
                .params(
                    /*numberOfParameters*/ 1)
                .p(
                    /*nameEN*/ "Text",
                    /*nameRU*/ "Текст",
                    /*types*/ StringG5Type.typeSet())
                .build());
                // This method takes no parameters, so there is no params call. The runtime case
                // passes only the receiver and the BSL process.
                nonStaticMethods.add(
                        CtMetaMethodBuilder.meth(
                    SqlConnectionCtMetaObject.OWNER,//owner
                    "BeginTransaction", //nameEN
                    "НачатьТранзакцию", //nameRU
                    3 //number
                )
                .returns(
                    /*returnTypes*/
                    G5TypeSet.typeSet(SqlTransactionG5Type.INSTANCE))
                .build());
                // Close declares no return type, and override marks it as implementing the Close
                // of the closeable companion type.
                nonStaticMethods.add(
                        CtMetaMethodBuilder.meth(
                    SqlConnectionCtMetaObject.OWNER,//owner
                    "Close", //nameEN
                    "Закрыть", //nameRU
                    4 //number
                )
                .override( /*ImplementedCompanion*/
                    CloseableG5Type.INSTANCE)
                .build());
                return nonStaticMethods.build();
            }@Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        // Returns the same immutable list on every call.
        return methods;
    }
    public G5TypeSpec owner() {
        return SqlConnectionCtMetaObject.OWNER;
    }
    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }            private static List<CompileTimeMetaConstructor> createConstructorList() {
                // There is a single constructor, number 0, with one String parameter,
                // ConnectionString. SqlConnectionRtMetaObject.create maps number 0 to
                // impl.constructor with that string.
                ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
                constructors.add(
                        CtMetaCtorBuilder.ctor(
                    SqlConnectionCtMetaObject.OWNER,//owner
                    0 //number
                )
                .params(
                    /*numberOfParameters*/ 1)
                .p(
                    /*nameEN*/ "ConnectionString",
                    /*nameRU*/ "СтрокаПодключения",
                    /*types*/ StringG5Type.typeSet())
                .build());
                return constructors.build();
            }
    
}
