/*
 * Gives BSL code read access to an EcsExternalSystemDescription passed in as the receiver and
 * keeps no state. Beyond plain delegation, its only work is turning the parameter descriptions
 * into a BSL-readable array.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemParameterDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsExternalSystemDescription;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.IExternalCollaborationSystemDescriptionBslInterface;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

/**
 * БСЛ API для описания внешней совместной системы.
 *
 */
public final class ExternalCollaborationSystemDescriptionBslImpl
    implements IExternalCollaborationSystemDescriptionBslInterface<EcsExternalSystemDescription>
{

    @Override
    public String getExternalSystemKind(EcsExternalSystemDescription receiver)
    {
        return receiver.getExternalSystemKind();
    }

    /**
     * The raw descriptions are wrapped by G5ReadableArray.wrapItems with the parameter description
     * G5 type as the item type. Each entry is then read through the meta-object that
     * EcsBslEnvironmentPart registers for that type.
     */
    @Override
    public Object getParametersDescriptions(EcsExternalSystemDescription receiver)
    {
        return G5ReadableArray.wrapItems(ExternalCollaborationSystemParameterDescriptionG5Type.INSTANCE,
            receiver.getParametersDescriptions());
    }

    @Override
    public String toString(EcsExternalSystemDescription receiver)
    {
        return receiver.toString();
    }

}
