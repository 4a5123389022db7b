/*
 * Supplies the script runtime with the collaboration-system types, mapping each type descriptor to
 * a meta object that wraps its implementation. getMetaObject compares the requested type by
 * identity with the singleton descriptors and returns the matching prebuilt meta object; any other
 * type falls through to the parent part. For the collaboration-system type it returns the executor
 * variant, which adds the connect, disconnect and authenticate operations.
 */
package com.e1c.g5rt.executor.objects.ecs.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsManagementG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationIntegrationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageTemplateG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationSystemG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsTypesProvider;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemParameterDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationsManagementRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationConversationRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationIntegrationRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationMessageTemplateRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ExternalCollaborationSystemDescriptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ExternalCollaborationSystemParameterDescriptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationConversationBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationIntegrationBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationMessageTemplateBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.ExternalCollaborationSystemDescriptionBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.ExternalCollaborationSystemParameterDescriptionBslImpl;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api.EcsBslEnvironmentPart;
import com.e1c.g5rt.executor.objects.ecs.xbsl.compiletime.CollaborationSystemExecutorRtMetaObject;
import com.e1c.g5rt.executor.objects.ecs.xbsl.runtime.CollaborationApplicationsManagementBslImpl;
import com.e1c.g5rt.executor.objects.ecs.xbsl.runtime.CollaborationSystemExecutorBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;

/**
 * AutoService generates the ServiceLoader registration for IBslEnvironmentPart, which is why the
 * public no-argument constructor must stay.
 */
@AutoService(IBslEnvironmentPart.class)
public final class EcsExecutorBslEnvironmentPart extends EcsBslEnvironmentPart
{
    /**
     * Static meta objects are created once when the class loads and are shared by every instance
     * of this part, so their implementations must hold no per-process state.
     */
    private static final CollaborationSystemExecutorRtMetaObject MO_ECS =
        new CollaborationSystemExecutorRtMetaObject(new CollaborationSystemExecutorBslImpl());

    /**
     * Reuses the shared singleton, whereas the neighbouring meta objects each get a new
     * implementation instance.
     */
    private static final CollaborationApplicationsManagementRtMetaObject MO_ECS_APPS_MANAGEMENT =
        new CollaborationApplicationsManagementRtMetaObject(CollaborationApplicationsManagementBslImpl.INSTANCE);

    private static final CollaborationConversationRtMetaObject MO_ECS_CONVERSATION =
        new CollaborationConversationRtMetaObject(new CollaborationConversationBslImpl());

    private static final CollaborationIntegrationRtMetaObject MO_ECS_INTEGRATION =
        new CollaborationIntegrationRtMetaObject(new CollaborationIntegrationBslImpl());
    private static final CollaborationMessageTemplateRtMetaObject MO_ECS_MESSAGE_TEMPLATE =
        new CollaborationMessageTemplateRtMetaObject(new CollaborationMessageTemplateBslImpl());

    private static final ExternalCollaborationSystemDescriptionRtMetaObject MO_ECS_EXTERNAL_SYSTEM_DESCRIPTION =
        new ExternalCollaborationSystemDescriptionRtMetaObject(
            new ExternalCollaborationSystemDescriptionBslImpl());
    private static final ExternalCollaborationSystemParameterDescriptionRtMetaObject MO_ECS_EXTERNAL_SYSTEM_PARAMETER_DESCRIPTION =
        new ExternalCollaborationSystemParameterDescriptionRtMetaObject(
            new ExternalCollaborationSystemParameterDescriptionBslImpl());

    /**
     * Loading by ServiceLoader needs this public no-argument constructor.
     */
    public EcsExecutorBslEnvironmentPart()
    {
        super();
    }

    /**
     * The compatibility mode does not affect the types matched here; it is only passed on to the
     * parent for unmatched types.
     */
    @Override
    public IMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode)
    {
        // Identity comparison works only because every type descriptor is a singleton INSTANCE; an
        // equal but separate descriptor would miss all branches and go to the parent.
        if (g5Type == CollaborationSystemG5Type.INSTANCE)
        {
            return MO_ECS;
        }
        else if (g5Type == CollaborationApplicationsManagementG5Type.INSTANCE)
        {
            return MO_ECS_APPS_MANAGEMENT;
        }
        else if( g5Type == CollaborationConversationG5Type.INSTANCE )
        {
            return MO_ECS_CONVERSATION;
        }
        else if( g5Type == CollaborationIntegrationG5Type.INSTANCE )
        {
            return MO_ECS_INTEGRATION;
        }
        else if( g5Type == CollaborationMessageTemplateG5Type.INSTANCE )
        {
            return MO_ECS_MESSAGE_TEMPLATE;
        }
        else if(g5Type == ExternalCollaborationSystemDescriptionG5Type.INSTANCE)
        {
            return MO_ECS_EXTERNAL_SYSTEM_DESCRIPTION;
        }
        else if(g5Type == ExternalCollaborationSystemParameterDescriptionG5Type.INSTANCE)
        {
            return MO_ECS_EXTERNAL_SYSTEM_PARAMETER_DESCRIPTION;
        }
        else
        {
            // Types not listed above, such as any the parent part handles, are resolved by
            // EcsBslEnvironmentPart.
            return super.getMetaObject(g5Type, cmptMode);
        }
    }

    /**
     * Returns the shared EcsTypesProvider singleton, so every instance reports the same type set.
     */
    public ITypesProvider getTypesProvider()
    {
        return EcsTypesProvider.INSTANCE;
    }

}
