/*
 * Holds the reply to a request for external system kinds, whose information part is a
 * ResponseExternalSystemKindList. READER is a shared reader for a JSON list of strings that the
 * matching factory uses when it parses the reply.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class GetExternalSystemKindsResponse extends EcsResponseBase {
    /**
     * The anonymous TypeReference subclass keeps the generic List<String> type at runtime, which a
     * plain List.class would lose. The reader is built once and reused for every parse.
     */
    public static final ObjectReader READER = OBJECT_MAPPER.reader().forType(new TypeReference<List<String>>() {
    });

    public GetExternalSystemKindsResponse(ResponseAction action, ResponseCorrelation correlation, ResponseExternalSystemKindList information) {
        super(action, correlation, information);
    }

    /**
     * @return The list of connection's external systems kind
     */
    @Override
    public ResponseExternalSystemKindList getInformation() {
        return (ResponseExternalSystemKindList) information;
    }

    @Override
    public String toString() {
        return "GetExternalSystemKindsResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }
}
