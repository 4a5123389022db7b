/*
 * Declares execution of a query without selection, returning an int.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

public interface ISqlQueryWithoutSelectBslInterface<This> {
    int execute(This _this);
}
