/*
 * Builds the getIntegrationMessageTemplates request, which lists the message templates of one
 * integration. The one-argument constructor draws a random correlation ID and delegates to the
 * public two-argument one, which wraps the integration ID in an Information payload.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Создает запрос на получение списка шаблонов сообщения для подключения.
 */
public final class GetIntegrationMessageTemplatesRequest
        extends EcsRequestBase<GetIntegrationMessageTemplatesRequest.Information> {

    public GetIntegrationMessageTemplatesRequest(UUID integrationId) {
        this(UUID.randomUUID(), integrationId);
    }

    /**
     * Public, so a caller can pass its own correlation ID rather than a random one.
     */
    public GetIntegrationMessageTemplatesRequest(UUID correlationId, UUID integrationId) {
        this.action = new RequestAction("getIntegrationMessageTemplates");
        this.correlation = new RequestCorrelation(correlationId);
        this.information = new Information(integrationId);
    }

    public static final class Information {

        /**
         * Jackson's JsonProperty fixes the serialized name as integrationId.
         */
        @JsonProperty("integrationId")
        private final UUID integrationId;

        public Information(UUID integrationId) {
            this.integrationId = integrationId;
        }

        public UUID getIntegrationId() {
            return integrationId;
        }
    }
}
