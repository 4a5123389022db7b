/*
 * Declares execution of a query with selection, which returns its selection result.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface ISqlQueryWithSelectBslInterface<
        This,
        TSelectResult
        > {
    TSelectResult execute(This _this, IBslProcess bslProcess);
}
