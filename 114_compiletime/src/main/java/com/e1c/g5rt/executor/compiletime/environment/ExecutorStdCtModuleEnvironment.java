/*
 * Adapts three supplied lookups to the compile-environment contract for the executor compile mode:
 * type searches by simple and qualified name go to an ITypeSpecByNameProvider, compile-time meta
 * objects come from a function applied to a type spec, and structure layouts come from an
 * IStructureLayoutExProvider. The global context always comes from
 * ExecutorCtAttachedObjectsResolver, so it does not depend on any constructor argument. No state
 * is kept beyond the three final references, and each call is answered by a single delegated call.
 */
package com.e1c.g5rt.executor.compiletime.environment;

import com.e1c.g5rt.executor.compiletime.attachedobjects.ExecutorCtAttachedObjectsResolver;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.engine.util.CompileEnvironmentBase;

import java.util.Collection;

import java8.util.function.Function;

public final class ExecutorStdCtModuleEnvironment extends CompileEnvironmentBase {

    private final ITypeSpecByNameProvider typeResolver;
    private final Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction;
    private final IStructureLayoutExProvider structureLayoutExProvider;

    public ExecutorStdCtModuleEnvironment(
        ITypeSpecByNameProvider typeResolver,
        Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction,
        IStructureLayoutExProvider structureLayoutExProvider) {
        // The layout provider goes to the base class and is also kept in a field, because
        // findLayout and getLayout below call it directly.
        super(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE, structureLayoutExProvider);
        this.structureLayoutExProvider = structureLayoutExProvider;
        this.typeResolver = typeResolver;
        this.compileTimeMetaObjectFunction = compileTimeMetaObjectFunction;
    }

    /**
     * Takes the layout provider second and the meta-object function third, then reorders them to
     * match the constructor, so callers must mind which signature they use.
     */
    public static ExecutorStdCtModuleEnvironment fromEnvironment(
        ITypeSpecByNameProvider typeProvider,
        IStructureLayoutExProvider structureLayoutExProvider,
        Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction) {
        return new ExecutorStdCtModuleEnvironment(typeProvider, compileTimeMetaObjectFunction,
            structureLayoutExProvider);
    }

    @Override
    public IAttachedObjects<? extends IGcCtMetaObject> getGlobalContext() {
        return ExecutorCtAttachedObjectsResolver.getAttachedMetaObjects();
    }

    @Override
    public Collection<G5TypeSpec> findByName(Name name) {
        return typeResolver.findByName(name);
    }

    @Override
    public G5TypeSpec findByQName(QName name) {
        return typeResolver.findByQName(name);
    }

    @Override
    protected ICompileTimeMetaObject doGetCtMetaObject(G5TypeSpec type) {
        return compileTimeMetaObjectFunction.apply(type);
    }

    @Override
    public IStructureLayout findLayout(IG5StructuralType type) {
        return structureLayoutExProvider.findLayout(type);
    }

    @Override
    public IStructureLayout getLayout(IG5StructuralType type) {
        return structureLayoutExProvider.getLayout(type);
    }
}
