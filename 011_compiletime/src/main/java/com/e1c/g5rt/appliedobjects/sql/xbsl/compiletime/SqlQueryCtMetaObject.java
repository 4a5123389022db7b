/*
 * Describes the SQL query type to the BSL compiler at compile time: one method that binds a named
 * parameter value and one String property, Text. The private constructor of the singleton builds
 * both lists once, and the getters return them as immutable lists. The SetParameterValue
 * parameters mirror ISqlQueryBslInterface.setParameterValue, and the Text property pairs with its
 * getText and setText.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SqlQueryCtMetaObject extends CompileMetaObjectBase {
    /**
     * This is declared before INSTANCE because static fields initialize in order and the builders
     * read OWNER during construction. Swapping them would leave the owner null.
     */
    public static final G5TypeSpec OWNER = SqlQueryG5Type.INSTANCE;
    
    public static final SqlQueryCtMetaObject INSTANCE = new SqlQueryCtMetaObject();
    
    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;
    
    private SqlQueryCtMetaObject() {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
    }
    
            /**
             * One method, number 0, with three parameters in the order Name, Value, DataType.
             */
            private static List<ITypeCtMetaMethod> createMethodsList() {
                ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
                // Value accepts any Object. Only DataType gets a type set built with typeSetUndef,
                // plus MetaUtilsCt.UNDEF as an extra argument that Name and Value do not have.
                nonStaticMethods.add(
                        CtMetaMethodBuilder.meth(
                    SqlQueryCtMetaObject.OWNER,//owner
                    "SetParameterValue", //nameEN
                    "УстановитьЗначениеПараметра", //nameRU
                    0 //number
                )
                .params(
                    /*numberOfParameters*/ 3)
                .p(
                    /*nameEN*/ "Name",
                    /*nameRU*/ "Имя",
                    /*types*/ StringG5Type.typeSet())
                .p(
                    /*nameEN*/ "Value",
                    /*nameRU*/ "Значение",
                    /*types*/ G5TypeSet.typeSet(ObjectG5Type.INSTANCE))
                .p(
                    /*nameEN*/ "DataType",
                    /*nameRU*/ "ТипДанных",
                    /*types*/ G5TypeSet.typeSetUndef(SqlDataTypeG5Type.INSTANCE),
                    MetaUtilsCt.UNDEF)
                .build());
                return nonStaticMethods.build();
            }@Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }            private static List<ITypeCtMetaProperty> createPropertiesList() {
                // One property, Text, number 0, typed as String.
                ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);
                properties.add(
                        CtMetaPropBuilder.prop(SqlQueryCtMetaObject.OWNER, "Text", "Текст", 0)
                        .types(StringG5Type.typeSet())
                        .build());
                return properties.build();}
    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        // Returns the same immutable list on each call.
        return properties;
    }
    public G5TypeSpec owner() {
        return SqlQueryCtMetaObject.OWNER;
    }
    
}
