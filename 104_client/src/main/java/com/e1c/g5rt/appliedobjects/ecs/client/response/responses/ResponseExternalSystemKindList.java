/*
 * Carries a list of external system kind names, held as plain strings, as the information part of
 * a server reply. The list passes through the constructor, getter and setter unchanged and
 * uncopied.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ResponseExternalSystemKindList implements ResponseInformationBase {

    private List<String> externalSystemKinds;

    /**
     * The parameter name differs from the field, but the value is stored directly as
     * externalSystemKinds.
     */
    public ResponseExternalSystemKindList(List<String> externalSystems) {
        this.externalSystemKinds = externalSystems;
    }

    /**
     * Labels the list externalSystems in the text, not by the field name.
     */
    @Override
    public String toString() {
        return "ResponseExternalSystemKindList{" +
                "externalSystems=" + externalSystemKinds +
                '}';
    }

    public List<String> getExternalSystemKinds() {
        return externalSystemKinds;
    }

    /**
     * Replaces the whole list; despite the parameter name, the value is a list of kind strings.
     */
    public void setExternalSystemKinds(List<String> conversations) {
        externalSystemKinds = conversations;
    }
}
