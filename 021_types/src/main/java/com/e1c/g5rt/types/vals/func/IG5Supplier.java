/*
 * Function value that takes no arguments and produces a result; wrap adapts a plain supplier so
 * that both the untyped call and the typed get reach it.
 */
package com.e1c.g5rt.types.vals.func;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.vals.IG5FuncVal;

import java8.util.function.Supplier;

public interface IG5Supplier<R> extends IG5FuncVal {

    public static <R> IG5Supplier<R> wrap(IG5TypeSetSource ret, Supplier<R> supplier) {
        // The function type is built once from the return type source, and the returned wrapper
        // gives that same object back on every getG5Type.
        G5GenType type = FuncG5Type.supplier(ret);
        return new IG5Supplier<R>() {

            @Override
            public R get() {
                return supplier.get();
            }

            @Override
            public Object call(Object... args) {
                return get();
            }

            @Override
            public IG5Type getG5Type() {
                return type;
            }

        };
    }

    public R get();

}
