/*
 * Declares the operations a runtime implementation of the SQL connection type must provide. Each
 * instance method takes the receiver as an explicit _this argument, and SqlConnectionRtMetaObject
 * calls them by method number.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface ISqlConnectionBslInterface<
        This,
        TSelect,
        TUpdate,
        TCall,
        TTransaction
        > {
    This constructor(
            String ConnectionString,
            IBslProcess bslProcess);

    TUpdate createWithoutSelectScript(
            This _this,
            String Text);

    TCall createProcedureCallScript(
            This _this,
            String Text);

    TSelect createWithSelectScript(
            This _this,
            String Text);

    TTransaction beginTransaction(
            This _this,
            IBslProcess bslProcess);

    void close(
            This _this,
            IBslProcess bslProcess);
}
