/*
 * Registers the cluster administration objects with the script runtime, and AutoService makes it
 * discoverable as an environment part through the service loader. On first lookup it builds one
 * immutable map from each administration type to a runtime meta object wrapping the matching
 * delegating implementation. It then checks that every key is among the types the provider
 * declares for the latest compatibility mode. Later lookups are served from that map. It also
 * converts agent administration exceptions raised during script execution into the applied cluster
 * exception and returns null for all other runtime exceptions.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.api;

import com._1c.v8.ibis.admin.AgentAdminException;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.v8admin.common.AdministrationTypesProvider;
import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.cluster.V8ClusterG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager.V8ClusterManagerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8LockG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.server.V8ServerAdministrationG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workserver.V8WorkServerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.administrator.V8AdministratorRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.cluster.V8ClusterRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.clustermanager.V8ClusterManagerRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.connection.V8ConnectionRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase.V8InfobaseDescriptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase.V8InfobaseRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.lock.V8LockRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.server.V8ServerAdministrationServerRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.session.V8SessionRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workprocess.V8WorkProcessRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workserver.V8WorkServerServerRtMetaObject;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.AdministrationClusterG5Exception;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.administrator.V8AdministratorBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.cluster.V8ClusterBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.clustermanager.V8ClusterManagerBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.connection.V8ConnectionBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.infobase.V8InfobaseBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.infobase.V8InfobaseDescriptionBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.lock.V8LockBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.server.V8ServerAdministrationServerBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.session.V8SessionBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.workprocess.V8WorkProcessBslImpl;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.workserver.V8WorkServerServerBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Часть сборки Администрирование кластера для среды выполнения XBSL.
 *
 */
@AutoService(IBslEnvironmentPart.class)
public final class AdministrationBslEnvironmentPart implements IBslEnvironmentPart
{
    /**
     * Memoized so the map is built and checked on the first getMetaObject call rather than at
     * class load. Guava's memoize is thread safe, so concurrent first calls still build the map
     * once. A build that throws is not cached and is retried on the next call.
     */
    private static final Supplier<Map<G5TypeSpec, IMetaObject>> ENV_PART =
        Suppliers.memoize(
            () ->
            {
                // ImmutableMap.Builder rejects duplicate keys when build is called, so registering
                // one type twice fails there instead of silently overwriting the earlier entry.
                ImmutableMap.Builder<G5TypeSpec, IMetaObject> envParts = ImmutableMap.builder();
                // Each entry pairs a type with a meta object built around its delegating
                // implementation. A new type needs an entry here and must also be declared by the
                // types provider, or the check below fails.
                envParts.put(V8AdministratorG5Type.INSTANCE,
                    new V8AdministratorRtMetaObject(new V8AdministratorBslImpl()));
                envParts.put(V8ClusterG5Type.INSTANCE,
                    new V8ClusterRtMetaObject(new V8ClusterBslImpl()));
                envParts.put(V8ClusterManagerG5Type.INSTANCE,
                    new V8ClusterManagerRtMetaObject(new V8ClusterManagerBslImpl()));
                envParts.put(V8ConnectionG5Type.INSTANCE,
                    new V8ConnectionRtMetaObject(new V8ConnectionBslImpl()));
                envParts.put(V8InfobaseG5Type.INSTANCE,
                    new V8InfobaseRtMetaObject(new V8InfobaseBslImpl()));
                envParts.put(V8InfobaseDescriptionG5Type.INSTANCE,
                    new V8InfobaseDescriptionRtMetaObject(new V8InfobaseDescriptionBslImpl()));
                envParts.put(V8LockG5Type.INSTANCE,
                    new V8LockRtMetaObject(new V8LockBslImpl()));
                envParts.put(V8ServerAdministrationG5Type.INSTANCE,
                    new V8ServerAdministrationServerRtMetaObject(new V8ServerAdministrationServerBslImpl()));
                envParts.put(V8SessionG5Type.INSTANCE,
                    new V8SessionRtMetaObject(new V8SessionBslImpl()));
                envParts.put(V8WorkProcessG5Type.INSTANCE,
                    new V8WorkProcessRtMetaObject(new V8WorkProcessBslImpl()));
                envParts.put(V8WorkServerG5Type.INSTANCE,
                    new V8WorkServerServerRtMetaObject(new V8WorkServerServerBslImpl()));
                ImmutableMap<G5TypeSpec, IMetaObject> typeToMetaobject = envParts.build();
                // Every registered type must be among the provider's types for the latest
                // compatibility mode; otherwise the build throws an IllegalStateException with no
                // message, which surfaces from getMetaObject. Provider types that have no entry
                // here are allowed.
                if (!AdministrationTypesProvider.INSTANCE
                    .getTypes(G5CompatibilityMode.LAST)
                    .containsAll(typeToMetaobject.keySet()))
                    throw new IllegalStateException();
                return typeToMetaobject;
            });

    /**
     * The registration check uses this same provider, which keeps the offered types and the map
     * keys consistent.
     */
    @Override
    public ITypesProvider getTypesProvider()
    {
        return AdministrationTypesProvider.INSTANCE;
    }

    /**
     * The compatibility mode argument is ignored, so every mode is served by the same map. A type
     * with no entry yields null, because ImmutableMap.get returns null for absent keys.
     */
    @Override
    public IMetaObject getMetaObject(G5TypeSpec t, G5CompatibilityMode v)
    {
        return ENV_PART.get().get(t);
    }

    /**
     * Only AgentAdminException and its subclasses are converted, and the process argument is
     * unused. For example, a connection exception becomes the fixed no-connection message.
     */
    @Override
    public G5AppliedException wrapException(RuntimeException e, IBslProcess p)
    {
        if (e instanceof AgentAdminException)
            return new AdministrationClusterG5Exception((AgentAdminException)e);
        // Any other runtime exception gets null, so this part produces no applied exception for
        // it.
        return null;
    }

}
