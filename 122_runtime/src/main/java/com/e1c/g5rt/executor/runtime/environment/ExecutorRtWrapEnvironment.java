/*
 * Combines an ordered list of runtime environments into one. Layouts, meta objects, exception
 * wrapping and object types each ask the environments in list order and take the first usable
 * answer, falling back to the base implementation. Name lookups go through a nested provider that
 * merges matches from all environments. The global context comes from the shared attached-objects
 * resolver, not from the wrapped environments. The list is kept by reference, so its order sets
 * priority.
 */
package com.e1c.g5rt.executor.runtime.environment;

import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtEnvironmentResolver;
import com.e1c.g5rt.executor.runtime.attachedobjects.ExecutorAttachedObjectsResolver;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.util.EnvironmentBase;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Окружение-обертка над списком runtime-окружений: запросы передаются окружениям по порядку,
 * при отсутствии результата используется базовая реализация.
 * 
 */
public final class ExecutorRtWrapEnvironment extends EnvironmentBase {

    private final List<IRuntimeEnvironment> environments;

    public ExecutorRtWrapEnvironment(List<IRuntimeEnvironment> environments) {
        // The name provider is given the same list reference, so types are looked up in the same
        // environments, and in the same order, that serve meta objects.
        super(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE,
                new ExecutorRuntimeWrapTypeSpecByNameProvider(environments), IStructureLayoutExProvider.DUMMY);
        this.environments = environments;
    }

    @Override
    public IStructureLayoutEx findLayout(IG5StructuralType type) {
        for (IRuntimeEnvironment environment : environments) {
            IStructureLayoutEx result = environment.findLayout(type);
            if (result != null) {
                return result;
            }
        }
        return super.findLayout(type);
    }

    @Override
    @Nullable
    protected IMetaObject doGetMetaObject(G5TypeSpec type) {
        for (IRuntimeEnvironment environment : environments) {
            IMetaObject metaObject = environment.getMetaObject(type);
            // An EmptyMetaObject counts as no answer, so a later environment can still supply a
            // real meta object. If none does, the base class decides.
            if (metaObject != null && !(metaObject instanceof MetaObjects.EmptyMetaObject)) {
                return metaObject;
            }
        }
        return super.doGetMetaObject(type);
    }

    @Override
    public G5AppliedException wrapException(RuntimeException exception, IBslProcess process) {
        // The first environment that returns a non-null wrapper claims the exception. Environments
        // later in the list never see it.
        for (IRuntimeEnvironment environment : environments) {
            G5AppliedException result = environment.wrapException(exception, process);
            if (result != null) {
                return result;
            }
        }
        return super.wrapException(exception, process);
    }

    @Override
    public IAttachedObjects<IGcRtMetaObject> getGlobalContext() {
        // Every wrapper instance returns the same static collection held by the resolver.
        return (IAttachedObjects) ExecutorAttachedObjectsResolver.getAttachedMetaObjects();
    }

    @Override
    public IAttachedObjects<Object> getGlobalContextValues() {
        return (IAttachedObjects) ExecutorAttachedObjectsResolver.getAttachedObjects();
    }

    @Override
    @Nullable
    public IG5Type doGetType(Object object) {
        // Only ExecutorStdEnvironment members are asked for an object's type, in list order. Other
        // environments in the list are skipped here even though they take part in meta object and
        // layout lookup.
        for (IRuntimeEnvironment environment : environments) {
            if (environment instanceof ExecutorStdEnvironment) {
                ExecutorStdEnvironment stdEnvironment = (ExecutorStdEnvironment) environment;
                IG5Type type = stdEnvironment.doGetType(object);
                if (type != null) {
                    return type;
                }
            }
        }
        return super.doGetType(object);
    }

    private static class ExecutorRuntimeWrapTypeSpecByNameProvider implements ITypeSpecByNameProvider {

        private final List<IRuntimeEnvironment> environments;

        public ExecutorRuntimeWrapTypeSpecByNameProvider(List<IRuntimeEnvironment> environments) {
            this.environments = environments;
        }

        @Override
        public Collection<G5TypeSpec> findByName(Name name) {
            // A set merges the matches, so a type spec reported by two environments appears once.
            // Environments returning null or empty collections add nothing, and an empty result
            // means no environment knew the name.
            Set<G5TypeSpec> result = new HashSet<>();
            for (ICompileEnvironment environment : environments) {
                Collection<G5TypeSpec> typeSpecs = environment.findByName(name);
                if (typeSpecs != null && !typeSpecs.isEmpty()) {
                    result.addAll(typeSpecs);
                }
            }
            return result;
        }

        @Override
        public G5TypeSpec findByQName(QName name) {
            // For a qualified name, unlike a simple name, the first environment with a match wins.
            // Null means none matched.
            for (ICompileEnvironment environment : environments) {
                G5TypeSpec ig5Type = environment.findByQName(name);
                if (ig5Type != null) {
                    return ig5Type;
                }
            }
            return null;
        }

    }
}
