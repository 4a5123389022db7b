/*
 * Merges several compile environments into one: nested wrappers are flattened into an ordered set
 * with duplicates removed, and the result is searched in that order. Name searches join the first
 * standard environment's matches with a name-keyed index built once from every other environment,
 * while qualified-name, meta-object and layout searches return the first hit in set order. Because
 * the index is built at construction, types added to the parts afterwards are not seen by
 * findByName. Every flattened part must be either an ExecutorStdCtModuleEnvironment or an
 * ExecutorCtModuleEnvironment, since the index builder casts to the latter.
 */
package com.e1c.g5rt.executor.compiletime.environment;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.compiletime.attachedobjects.ExecutorCtAttachedObjectsResolver;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.util.CompileEnvironmentBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.function.Function;

/**
 * Combine all environment parts to use them in compile
 *
 */
public final class ExecutorWrapCtModuleEnvironment extends CompileEnvironmentBase {

    private final ITypeSpecByNameProvider typeResolver;
    private final Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction;
    private final IStructureLayoutExProvider structureLayoutExProvider;
    /**
     * Holds the flattened, de-duplicated parts, never a wrapper, because the private constructor
     * is only reached from fromEnvironmentParts.
     */
    private final Collection<ICompileEnvironment> environments;

    private ExecutorWrapCtModuleEnvironment(ITypeSpecByNameProvider typeResolver,
        Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction,
        IStructureLayoutExProvider structureLayoutExProvider, Collection<ICompileEnvironment> environments) {
        super(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE, structureLayoutExProvider);
        this.structureLayoutExProvider = structureLayoutExProvider;
        this.typeResolver = typeResolver;
        this.compileTimeMetaObjectFunction = compileTimeMetaObjectFunction;
        this.environments = environments;
    }

    /**
     * Example: parts [A, W(B, A), C], where W is a wrapper over B and A, flatten to {A, B, C}; A's
     * second occurrence is dropped and first-seen order is kept.
     */
    public static ExecutorWrapCtModuleEnvironment fromEnvironmentParts(List<ICompileEnvironment> environments) {
        final Set<ICompileEnvironment> envs = new LinkedHashSet<>();
        fillUniqueEnvironmentsRecursion(environments, envs);

        // Both the standard environment and the name index are computed once here and captured by
        // the anonymous provider below.
        final ExecutorStdCtModuleEnvironment stdEnv = getStdEnv(envs);
        Map<String, List<G5TypeSpec>> typeSpecs = extractTypeSpecsFromExecutorEnvs(envs);
        return new ExecutorWrapCtModuleEnvironment(new ITypeSpecByNameProvider() {

            @Override
            public Collection<G5TypeSpec> findByName(Name name) {
                // A HashSet merges a spec found both in the standard environment and in the index;
                // for example, {T1} from the standard environment plus [T1, T2] under "Foo" gives
                // {T1, T2}, in no fixed order.
                Set<G5TypeSpec> result = new HashSet<>();
                if (stdEnv != null) {
                    Collection<G5TypeSpec> stdTypeSpecs = stdEnv.findByName(name);
                    if (stdTypeSpecs != null && !stdTypeSpecs.isEmpty()) {
                        result.addAll(stdTypeSpecs);
                    }
                }
                // The index is keyed by the plain string from name.getName(), so an unknown name
                // adds nothing rather than failing.
                result.addAll(typeSpecs.getOrDefault(name.getName(), Collections.emptyList()));
                return result;
            }

            @Override
            public G5TypeSpec findByQName(QName name) {
                // The first environment in flattened order that knows the qualified name wins;
                // this loop includes the standard environment.
                for (ICompileEnvironment environment : envs) {
                    G5TypeSpec ig5Type = environment.findByQName(name);
                    if (ig5Type != null) {
                        return ig5Type;
                    }
                }
                return null;
            }
        }, (typeSpec -> {
            for (ICompileEnvironment environment : envs) {
                ICompileTimeMetaObject metaObject = environment.getMetaObject(typeSpec);
                // EmptyMetaObject results are treated like null so a later part can still supply a
                // real meta object; if none does, null is returned.
                if (metaObject != null && !(metaObject instanceof MetaObjects.EmptyMetaObject)) {
                    return metaObject;
                }
            }
            return null;
        }), (type -> {
            for (ICompileEnvironment environment : envs) {
                // Only ExecutorCtModuleEnvironment parts are asked for layouts; the standard
                // environment is skipped here.
                if (environment instanceof ExecutorCtModuleEnvironment) {
                    final ExecutorCtModuleEnvironment executorCtModuleEnvironment = (ExecutorCtModuleEnvironment) environment;
                    IStructureLayout structureLayout = executorCtModuleEnvironment.findLayout(type);
                    if (structureLayout != null) {
                        // The cast assumes such a part's findLayout returns an IStructureLayoutEx.
                        return (IStructureLayoutEx) structureLayout;
                    }
                }
            }
            return null;
        }), envs);
    }

    private static Map<String, List<G5TypeSpec>> extractTypeSpecsFromExecutorEnvs(Set<ICompileEnvironment> envs) {
        Map<String, List<G5TypeSpec>> typeSpecs = new HashMap<>();
        for (ICompileEnvironment environment : envs) {
            if (environment instanceof ExecutorStdCtModuleEnvironment) {
                continue;
            }
            // Any part that is not a standard environment is cast here, so another kind of part
            // fails with ClassCastException during construction.
            final ExecutorCtModuleEnvironment env = (ExecutorCtModuleEnvironment) environment;
            Map<String, List<G5TypeSpec>> res = env.getTypesByNames();
            // Lists under the same name from different parts are concatenated, so a spec present
            // in two parts appears twice in the index until findByName de-duplicates it.
            res.forEach((name, g5TypeSpecs) -> typeSpecs.computeIfAbsent(name, key -> new ArrayList<>())
                .addAll(g5TypeSpecs));
        }
        return typeSpecs;
    }

    @Nullable
    private static ExecutorStdCtModuleEnvironment getStdEnv(
        Set<ICompileEnvironment> envs) {
        // Returns the first standard environment in set order, or null if none; further standard
        // parts still take part in qualified-name and meta-object searches.
        for (ICompileEnvironment environment : envs) {
            if (environment instanceof ExecutorStdCtModuleEnvironment) {
                return (ExecutorStdCtModuleEnvironment) environment;
            }
        }
        return null;
    }

    /**
     * Returns the stored set itself, which fillUniqueEnvironmentsRecursion uses to unwrap this
     * wrapper when it is nested in another.
     */
    public Collection<ICompileEnvironment> getInnerEnvironments() {
        return environments;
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

    private static void fillUniqueEnvironmentsRecursion(Collection<ICompileEnvironment> envs,
        Set<ICompileEnvironment> result) {
        for (ICompileEnvironment environment : envs) {
            // Descending into wrappers keeps wrappers out of the result, so no search loop ends up
            // calling back into a composite.
            if (environment instanceof ExecutorWrapCtModuleEnvironment) {
                fillUniqueEnvironmentsRecursion(((ExecutorWrapCtModuleEnvironment) environment).getInnerEnvironments(),
                    result);
            } else {
                result.add(environment);
            }
        }
    }
}
