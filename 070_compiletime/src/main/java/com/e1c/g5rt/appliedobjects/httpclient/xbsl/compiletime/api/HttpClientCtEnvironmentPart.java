/*
 * Resolves compile-time meta-objects for the HTTP client type specs, and registers the class as an
 * environment part through the service loader. Four types resolve through a fixed immutable map.
 * The request and response types instead get their meta-objects from their classes' get methods,
 * which receive the compatibility mode. When the class is initialized, it checks that every map
 * key is among the provider's types for the LAST compatibility mode, and fails if any is missing.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpClientG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpClientTypesProvider;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpContextG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpRequestG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpResponseG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.HttpAuthenticationCtMetaObject;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.HttpClientCtMetaObject;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.HttpContextCtMetaObject;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.HttpRequestCtMetaObject;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.HttpResponseCtMetaObject;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.InternetProxyCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(ICtEnvironmentPart.class)
public final class HttpClientCtEnvironmentPart implements ICtEnvironmentPart {

    /**
     * ImmutableMap.Builder.build throws if the same key is put twice, and lookups match keys with
     * equals.
     */
    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART =
        new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>()
            .put(HttpClientG5Type.INSTANCE, HttpClientCtMetaObject.INSTANCE)
            .put(HttpAuthenticationG5Type.INSTANCE, HttpAuthenticationCtMetaObject.INSTANCE)
            .put(HttpContextG5Type.INSTANCE, HttpContextCtMetaObject.INSTANCE)
            .put(InternetProxyG5Type.INSTANCE, InternetProxyCtMetaObject.INSTANCE)
            .build();

    public static final HttpClientCtEnvironmentPart INSTANCE;

    static {
        // This check runs before INSTANCE is assigned, so a mismatch throws IllegalStateException
        // during class initialization. Any later use of the class then fails with
        // NoClassDefFoundError.
        if (!HttpClientTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }

        INSTANCE = new HttpClientCtEnvironmentPart();
    }

    @Override
    public ITypesProvider getTypesProvider() {
        return HttpClientTypesProvider.INSTANCE;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode) {
        // Request and response are checked before the map lookup because their meta-objects vary
        // with cmptMode, while the map entries ignore it.
        if (g5Type.equals(HttpRequestG5Type.INSTANCE)) {
            return HttpRequestCtMetaObject.get(cmptMode);
        }

        if (g5Type.equals(HttpResponseG5Type.INSTANCE)) {
            return HttpResponseCtMetaObject.get(cmptMode);
        }

        // Returns null for any type spec that is neither request, response nor a map key.
        return ENV_PART.get(g5Type);
    }
}
