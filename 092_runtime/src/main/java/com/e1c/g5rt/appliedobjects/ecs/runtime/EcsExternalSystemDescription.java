/*
 * Describes an external system kind together with the descriptions of its parameters, as an
 * immutable value for the runtime type system.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemDescriptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.List;

public class EcsExternalSystemDescription implements IG5TypeHolder {
    private final String externalSystemKind;
    private final List<EcsExternalSystemParameterDescription> parametersDescriptions;

    /**
     * Protected, so only this package and subclasses can create instances; the list is stored by
     * reference.
     */
    protected EcsExternalSystemDescription(
            String externalSystemKind,
            List<EcsExternalSystemParameterDescription> parametersDescriptions) {
        this.externalSystemKind = externalSystemKind;
        this.parametersDescriptions = parametersDescriptions;
    }

    /**
     * The label is the kind string alone and is null if the kind was null.
     */
    @Override
    public String toString()
    {
        return this.externalSystemKind;
    }

    @Override
    public IG5Type getG5Type() {
        return ExternalCollaborationSystemDescriptionG5Type.INSTANCE;
    }

    public String getExternalSystemKind() {
        return externalSystemKind;
    }

    public List<EcsExternalSystemParameterDescription> getParametersDescriptions() {
        return parametersDescriptions;
    }
}
