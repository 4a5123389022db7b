/*
 * Declares commit, rollback and close for an SQL transaction, each run within a BSL process.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface ISqlTransactionBslInterface<This> {
    void commit(This _this, IBslProcess bslProcess);
    void rollback(This _this, IBslProcess bslProcess);
    void close(This _this, IBslProcess bslProcess);
}
