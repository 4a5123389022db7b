/*
 * Runtime environment for a module whose meta objects come from a function supplied by the caller.
 * Name lookup and structure layouts come from the given providers. Construction goes through the
 * static factory, which always passes the executor compatibility mode to the base class.
 */
package com.e1c.g5rt.executor.runtime.environment;

import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtEnvironmentResolver;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.engine.util.EnvironmentBase;

import java.util.function.Function;

/**
 * Runtime-окружение модуля, получающее метаобъекты через переданную функцию
 *
 */
public final class ExecutorRtModuleEnvironment extends EnvironmentBase {

    private final Function<G5TypeSpec, IMetaObject> metaObjectFunction;

    private ExecutorRtModuleEnvironment(
            ITypeSpecByNameProvider typeResolver,
            Function<G5TypeSpec, IMetaObject> metaObjectFunction,
            IStructureLayoutExProvider structureLayoutProvider) {
        super(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE, typeResolver, structureLayoutProvider);
        this.metaObjectFunction = metaObjectFunction;
    }

    public static ExecutorRtModuleEnvironment fromEnvironment (
            ITypeSpecByNameProvider typeResolver,
            Function<G5TypeSpec, IMetaObject> metaObjectFunction,
            IStructureLayoutExProvider structureLayoutProvider) {
        return new ExecutorRtModuleEnvironment(typeResolver, metaObjectFunction, structureLayoutProvider);
    }

    /**
     * Each lookup calls the function anew and returns its result unchanged, including null. Any
     * caching is up to the function itself.
     */
    @Override
    protected IMetaObject doGetMetaObject(G5TypeSpec type) {
        return metaObjectFunction.apply(type);
    }
}
