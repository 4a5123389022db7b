/*
 * Lets BSL code read the name and the required flag of one connection parameter of an external
 * system. Each call is delegated to the EcsExternalSystemParameterDescription given as the
 * receiver, and the class keeps no state.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsExternalSystemParameterDescription;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.IExternalCollaborationSystemParameterDescriptionBslInterface;

/**
 * БСЛ API для описания параметра подключения к внешней совместной системы.
 *
 */
public final class ExternalCollaborationSystemParameterDescriptionBslImpl
    implements IExternalCollaborationSystemParameterDescriptionBslInterface<EcsExternalSystemParameterDescription>
{

    @Override
    public String getName(EcsExternalSystemParameterDescription receiver)
    {
        return receiver.getName();
    }

    /**
     * The result is a boxed Boolean passed through as is, so a null from getRequired reaches the
     * caller unchanged rather than becoming false.
     */
    @Override
    public Boolean getRequired(EcsExternalSystemParameterDescription receiver)
    {
        return receiver.getRequired();
    }

    @Override
    public String toString(EcsExternalSystemParameterDescription receiver)
    {
        return receiver.toString();
    }

}
