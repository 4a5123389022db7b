/*
 * Holds one type, fixed at construction, and reports it through getG5Type, so a module can be
 * passed around as a value that knows its own type.
 */
package com.e1c.g5rt.executor.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * Экземпляр модуля
 *
 */
public final class ExecutorModuleInstance implements IG5TypeHolder {

    private final IG5Type type;

    public ExecutorModuleInstance(IG5Type type) {
        this.type = type;
    }

    @Override
    public IG5Type getG5Type() {
        return type;
    }
}
