/*
 * Java exception for SQL failures in the runtime; it passes the message and cause to its
 * superclass and reports SqlExceptionG5Type as its runtime type.
 */
package com.e1c.g5rt.appliedobjects.sql.common;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class SqlG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

    public SqlG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return SqlExceptionG5Type.INSTANCE;
    }
}
