/*
 * Wraps a list of ResponseIntegrationInfo entries as the information part of a server reply,
 * ignoring unknown JSON properties. The list is kept and handed back as the same object, so
 * callers share it.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ResponseIntegrationList implements ResponseInformationBase {

    private List<ResponseIntegrationInfo> integrations;

    /**
     * Stores the given list as is; null is accepted, and toString then prints it as null.
     */
    public ResponseIntegrationList(List<ResponseIntegrationInfo> integrations) {
        this.integrations = integrations;
    }

    @Override
    public String toString() {
        return "ResponseIntegrationList{" +
                "integrations=" + integrations +
                '}';
    }

    public List<ResponseIntegrationInfo> getIntegrations() {
        return integrations;
    }

    public void setIntegrations(List<ResponseIntegrationInfo> integrations) {
        this.integrations = integrations;
    }
}
