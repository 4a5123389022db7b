/*
 * Builds an ExecutorStdEnvironment from every IBslEnvironmentPart found by ServiceLoader. Each
 * part lists its types for the executor compatibility mode, and all of them go into one type set.
 * Where a part supplies a meta object for a type, it goes into a type-to-meta-object map.
 */
package com.e1c.g5rt.executor.runtime.environment;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtEnvironmentResolver;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public final class ExecutorStdEnvironmentFactory {

    private ExecutorStdEnvironmentFactory() {}

    public static ExecutorStdEnvironment createEnvironment() {
        List<IBslEnvironmentPart> envParts = Lists.newArrayList(ServiceLoader.load(IBslEnvironmentPart.class));

        // The expected size assumes about three types per part, for example 12 entries for four
        // parts. It is only a hint, and the builder grows past it.
        final ImmutableMap.Builder<G5TypeSpec, IMetaObject> typeToMetaobjectBuilder =
                ImmutableMap.builderWithExpectedSize(envParts.size() * 3);
        final ImmutableSet.Builder<G5TypeSpec> typeSetBuilder = ImmutableSet.builder();
        for (IBslEnvironmentPart envPart : envParts) {
            for (G5TypeSpec type : envPart.getTypesProvider().getTypes(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE)) {
                typeSetBuilder.add(type);
                IMetaObject metaObject = envPart.getMetaObject(type, ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE);
                if (metaObject != null) {
                    // ImmutableMap.Builder throws at build time on duplicate keys, so two parts
                    // supplying a meta object for one type would fail here. The set builder just
                    // keeps one copy of a repeated type.
                    typeToMetaobjectBuilder.put(type, metaObject);
                }
            }
        }
        Map<G5TypeSpec, IMetaObject> typeToMetaobject = typeToMetaobjectBuilder.build();
        Set<G5TypeSpec> typesSet = typeSetBuilder.build();
        return new ExecutorStdEnvironment(envParts, typesSet, typeToMetaobject);
    }

}
