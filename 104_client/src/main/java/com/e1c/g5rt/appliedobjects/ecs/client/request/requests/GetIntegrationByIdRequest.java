/*
 * Builds the getIntegrationById request through Builder. The builder holds the integration ID and
 * a correlation ID drawn when the builder is created. build hands both to the private constructor,
 * and the ID goes out as a UUID rather than a string.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение подключения по идентификатору.
 */
public final class GetIntegrationByIdRequest extends EcsRequestBase<UUID> {

    private GetIntegrationByIdRequest(UUID correlationId, UUID id) {
        this.action = new RequestAction("getIntegrationById");
        this.correlation = new RequestCorrelation(correlationId);
        this.information = id;
    }

    public static final class Builder {

        private UUID correlationId = UUID.randomUUID();
        /**
         * Null until setIntegrationId is called; build does not check it.
         */
        private UUID id;

        public Builder setIntegrationId(UUID id) {
            this.id = id;
            return this;
        }

        public GetIntegrationByIdRequest build() {
            return new GetIntegrationByIdRequest(correlationId, id);
        }
    }
}
