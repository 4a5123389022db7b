/*
 * Registers the compile-time metaobjects for the two secret types, keyed by type, and serves them
 * to the compiler through getMetaObject. The static block checks at class load that every
 * registered type is one the secret types provider lists for the latest compatibility mode.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.security.common.ApplicationSecretG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretTypesProvider;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ApplicationSecretCtMetaObject;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.SecretCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Набор CT-типов для секретов.
 */
@AutoService(ICtEnvironmentPart.class)
public final class SecretsCtEnvironmentPart implements ICtEnvironmentPart
{

    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

    static {
        ENV_PART = (new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>())
            .put(SecretG5Type.INSTANCE, SecretCtMetaObject.INSTANCE)
            .put(ApplicationSecretG5Type.INSTANCE, ApplicationSecretCtMetaObject.INSTANCE)
            .build();

        // If any key is missing from the provider's types for LAST, the exception aborts class
        // initialization, so the class fails to load instead of serving a type the provider does
        // not report.
        if (!SecretTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }
    }

    public static final SecretsCtEnvironmentPart INSTANCE;

    static {
        INSTANCE = new SecretsCtEnvironmentPart();
    }

    public ITypesProvider getTypesProvider()
    {
        return SecretTypesProvider.INSTANCE;
    }

    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
    {
        // Modes before CMODE_7_0 get null for every type; from that mode on, a type that is not
        // registered also gets null from the map lookup.
        if (cmptMode.lt(G5CompatibilityMode.CMODE_7_0)) {
            return null;
        }
        return ENV_PART.get(ig5Type);
    }

}
