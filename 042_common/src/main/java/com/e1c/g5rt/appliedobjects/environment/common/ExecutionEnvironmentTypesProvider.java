/*
 * Provides the three type descriptors of this package as one fixed, immutable list, through a
 * single shared INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.environment.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public class ExecutionEnvironmentTypesProvider implements ITypesProvider {
    /**
     * Referencing each INSTANCE here forces those classes to initialize when this class does.
     */
    private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec> builder()
            .add(EnvironmentPropertyG5Type.INSTANCE).add(ExecutionEnvironmentG5Type.INSTANCE)
            .add(ExecutionEnvironmentPermissionExceptionG5Type.INSTANCE).build();

    public static final ExecutionEnvironmentTypesProvider INSTANCE = new ExecutionEnvironmentTypesProvider();

    private ExecutionEnvironmentTypesProvider() {

    }

    @Override
    public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {

        return TYPES;
    }
}
