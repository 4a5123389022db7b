/*
 * Adapts a module's meta object for the executor. Constants and permanent and static methods are
 * read from the wrapped meta object on every call. The owner type and the instance come from the
 * executor module type given to the constructor.
 */
package com.e1c.g5rt.executor.runtime;

import com.e1c.g5rt.executor.compiletime.common.ExecutorModuleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;

import java.util.Collection;
import java.util.List;

/**
 *
 * Метаобъект, который используется как обвязка для метаобъекта модуля
 *
 */
public final class ExecutorModuleMetaObject extends MetaObjectBase {
    
    private final G5TypeSpec owner;

    private final ExecutorModuleInstance instance;

    private final MetaObjectBase moduleMetaObject;

    public ExecutorModuleMetaObject(ExecutorModuleType moduleType, MetaObjectBase moduleMetaObject) {
        this.owner = moduleType;
        this.moduleMetaObject = moduleMetaObject;
        // The instance carries the module type itself, so the value from getInstance reports the
        // same type that owner() returns.
        this.instance = new ExecutorModuleInstance(moduleType);
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    } 

    @Override
    public List<? extends IMetaConstant> getMetaConstants() {
        return moduleMetaObject.getMetaConstants();
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return moduleMetaObject.getPermanentMetaMethods();
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return moduleMetaObject.getStaticMetaMethods();
    }

    /**
     * Ignores the process and returns the single instance built in the constructor, so every
     * process receives the same object.
     */
    @Override
    public Object getInstance(IBslProcess bslProcess) {
        return instance;
    }
}
