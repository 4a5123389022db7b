/*
 * Declares a procedure-call query implementation: it binds output parameters by name, either with
 * a value or with only a type, and executes the call within a BSL process.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface ISqlQueryProcedureCallBslInterface<
        This,
        TDataTypeUndef,
        TDataType,
        TObject,
        TCallResult
        > {
    void setOutParameterValue(
            This _this,
            String Name,
            TObject Value,
            TDataTypeUndef DataType);

    void setOutParameterType(
            This _this,
            String Name,
            TDataType DataType);

    TCallResult execute(This _this, IBslProcess bslProcess);
}
