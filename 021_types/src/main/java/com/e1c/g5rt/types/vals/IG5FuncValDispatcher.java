/*
 * Lets one function value be used through every fixed-arity function, procedure and supplier
 * interface. Each default method forwards its arguments to the single varargs call, which
 * implementors supply. Procedure variants call it and discard the result, so an implementation
 * needs only call and getG5Type.
 */
package com.e1c.g5rt.types.vals;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.types.vals.func.IG5Func3;
import com.e1c.g5rt.types.vals.func.IG5Func4;
import com.e1c.g5rt.types.vals.func.IG5Proc;
import com.e1c.g5rt.types.vals.func.IG5Proc2;
import com.e1c.g5rt.types.vals.func.IG5Proc3;
import com.e1c.g5rt.types.vals.func.IG5Proc4;
import com.e1c.g5rt.types.vals.func.IG5Supplier;

public interface IG5FuncValDispatcher
    extends IG5FuncVal,
            IG5Func,
            IG5Func2,
            IG5Func3,
            IG5Func4,
            IG5Proc,
            IG5Proc2,
            IG5Proc3,
            IG5Proc4,
            IG5Supplier {

    /**
     * Supplier access is a zero-argument call, so call receives an empty args array.
     */
    @Override
    public default Object get() { return call(); }

    @Override
    public default Object eval(Object arg) { return call(arg); }

    /**
     * Forwards like the one-argument eval and drops the result.
     */
    @Override
    public default void execute(Object arg) { call(arg); }

    @Override
    public default Object eval(Object arg1, Object arg2) {
        return call(arg1, arg2);
    }

    @Override
    public default void execute(Object arg1, Object arg2) {
        call(arg1, arg2);
    }

    @Override
    public default Object eval(Object arg1, Object arg2, Object arg3) {
        return call(arg1, arg2, arg3);
    }

    @Override
    public default void execute(Object arg1, Object arg2, Object arg3) {
        call(arg1, arg2, arg3);
    }

    @Override
    public default Object eval(Object arg1, Object arg2, Object arg3, Object arg4) {
        return call(arg1, arg2, arg3, arg4);
    }

    @Override
    public default void execute(Object arg1, Object arg2, Object arg3, Object arg4) {
        call(arg1, arg2, arg3, arg4);
    }

    /**
     * This is the single entry point that all the arity-specific defaults funnel into; the
     * argument count arrives as args.length, from 0 up to 4 through these defaults.
     */
    @Override
    Object call(Object... args);

    @Override
    public G5GenType getG5Type();
}
