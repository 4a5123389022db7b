/*
 * Plugs the collaboration system types into the BSL environment. A lazily built, static map ties
 * each G5 type of this area to a runtime meta-object that wraps its BSL implementation, and
 * getMetaObject resolves types through that map. wrapException hands runtime failures to
 * EcsExceptionHandling so they become applied exceptions. The map is shared by all callers through
 * the static supplier, and the part keeps no per-instance state, so the INSTANCE singleton can be
 * shared.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationKeysG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationParametersG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsUnionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationIntegrationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageTemplateG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemParameterDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationKeysRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationParametersRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationsUnionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationAttachmentRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationIntegrationRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationMessageRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationMessageTemplateRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationUserRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ExternalCollaborationSystemDescriptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ExternalCollaborationSystemParameterDescriptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationApplicationBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationApplicationKeysBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationApplicationParametersBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationApplicationsUnionBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationAttachmentBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationIntegrationBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationMessageBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationMessageTemplateBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationUserBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.ExternalCollaborationSystemDescriptionBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.ExternalCollaborationSystemParameterDescriptionBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableMap;

/**
 * Часть {@link IBslEnvironmentPart} для поддержки системы взаимодействия на уровне БСЛ API.
 */
public class EcsBslEnvironmentPart implements IBslEnvironmentPart
{

    /** Мета-объекты типов. */
    public static final Supplier<ImmutableMap<G5TypeSpec, IMetaObject>> TYPE_METAOBJECTS =
        Suppliers.memoize(() -> {
            // Suppliers.memoize runs this lambda on the first get() only and returns the same map
            // afterwards. As a result, the eleven meta-objects and their BSL implementation
            // objects are created once and shared across threads.
            ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();
            // Each put pairs a G5 type's INSTANCE with a meta-object built around a new BSL
            // implementation object. A type registered twice would make build() throw
            // IllegalArgumentException, so each key must appear exactly once.
            builder.put(CollaborationApplicationKeysG5Type.INSTANCE,
                    new CollaborationApplicationKeysRtMetaObject(new CollaborationApplicationKeysBslImpl()));
            builder.put(CollaborationApplicationParametersG5Type.INSTANCE,
                    new CollaborationApplicationParametersRtMetaObject(
                            new CollaborationApplicationParametersBslImpl()));
            builder.put(CollaborationMessageG5Type.INSTANCE,
                    new CollaborationMessageRtMetaObject(new CollaborationMessageBslImpl()));
            builder.put(CollaborationAttachmentG5Type.INSTANCE,
                    new CollaborationAttachmentRtMetaObject(new CollaborationAttachmentBslImpl()));
            builder.put(CollaborationApplicationG5Type.INSTANCE,
                    new CollaborationApplicationRtMetaObject(new CollaborationApplicationBslImpl()));
            builder.put(CollaborationApplicationsUnionG5Type.INSTANCE,
                    new CollaborationApplicationsUnionRtMetaObject(new CollaborationApplicationsUnionBslImpl()));
            builder.put(CollaborationUserG5Type.INSTANCE,
                    new CollaborationUserRtMetaObject(new CollaborationUserBslImpl()));
            builder.put(CollaborationIntegrationG5Type.INSTANCE,
                    new CollaborationIntegrationRtMetaObject(new CollaborationIntegrationBslImpl()));
            // Registering both external system description types lets the array returned by
            // getParametersDescriptions be read in BSL as parameter description objects.
            builder.put(ExternalCollaborationSystemDescriptionG5Type.INSTANCE,
                    new ExternalCollaborationSystemDescriptionRtMetaObject(
                            new ExternalCollaborationSystemDescriptionBslImpl()));
            builder.put(ExternalCollaborationSystemParameterDescriptionG5Type.INSTANCE,
                    new ExternalCollaborationSystemParameterDescriptionRtMetaObject(
                            new ExternalCollaborationSystemParameterDescriptionBslImpl()));
            builder.put(CollaborationMessageTemplateG5Type.INSTANCE,
                    new CollaborationMessageTemplateRtMetaObject(new CollaborationMessageTemplateBslImpl()));
            // build() keeps insertion order, but lookups go by key only, so the order of the puts
            // above does not affect getMetaObject.
            return builder.build();
        });

    /** Синглтон. */
    public static final EcsBslEnvironmentPart INSTANCE = new EcsBslEnvironmentPart();

    /**
     * Returns null rather than a types provider object; the types of this part are resolved
     * through getMetaObject below.
     */
    @Override
    public ITypesProvider getTypesProvider()
    {
        return null;
    }

    /**
     * The first call triggers construction of the memoized map. The compatibility mode is not
     * consulted, and a type outside the eleven registered ones yields null.
     */
    @Override
    public IMetaObject getMetaObject(G5TypeSpec obj, G5CompatibilityMode cmptMode)
    {
        return TYPE_METAOBJECTS.get().get(obj);
    }

    /**
     * The BSL process is not used, because the mapping depends only on the exception class. For
     * exceptions outside the collaboration families, the null from EcsExceptionHandling is
     * returned unchanged.
     */
    @Override
    public G5AppliedException wrapException(RuntimeException e, IBslProcess process)
    {
        return EcsExceptionHandling.wrapException(e);
    }

}
