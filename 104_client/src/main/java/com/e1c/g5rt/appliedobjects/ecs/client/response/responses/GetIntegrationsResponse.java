/*
 * Holds the reply to a request for a connection's integrations, whose information part is a
 * ResponseIntegrationList. READER is used by the matching factory and reads a JSON array into a
 * list of ResponseIntegrationInfo, the same element type the single-lookup response uses.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationsResponse extends EcsResponseBase {
    /**
     * TypeReference keeps the List<ResponseIntegrationInfo> element type at runtime. The reader is
     * created once, when the class loads, and shared.
     */
    public static final ObjectReader READER = OBJECT_MAPPER.reader().forType(new TypeReference<List<ResponseIntegrationInfo>>() {
    });

    public GetIntegrationsResponse(ResponseAction action, ResponseCorrelation correlation, ResponseIntegrationList information) {
        super(action, correlation, information);
    }

    /**
     * @return The List of connection's integrations
     */
    @Override
    public ResponseIntegrationList getInformation() {
        return (ResponseIntegrationList) information;
    }

    @Override
    public String toString() {
        return "GetIntegrationsResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }
}
