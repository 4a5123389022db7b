/*
 * Declares query text access and parameter binding for an SQL query implementation, which receives
 * the query object as _this.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

public interface ISqlQueryBslInterface<
        This,
        TObject,
        TDataType
        > {
    String getText(This _this);
    void setText(This _this, String value);

    void setParameterValue(
            This _this,
            String Name,
            TObject Value,
            TDataType DataType);
}
