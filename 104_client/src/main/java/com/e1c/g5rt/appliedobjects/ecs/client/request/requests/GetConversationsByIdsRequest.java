/*
 * Builds the getConversationsByIds request through Builder. The builder collects a list of
 * conversation IDs and a correlation ID drawn at builder creation, then passes both to the private
 * constructor.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.List;
import java.util.UUID;

/**
 * Создает запрос на получение диалогов по идентификаторам.
 */
public final class GetConversationsByIdsRequest extends EcsRequestBase<List<UUID>> {

    private GetConversationsByIdsRequest(UUID correlationId, List<UUID> ids) {
        this.action = new RequestAction("getConversationsByIds");
        this.correlation = new RequestCorrelation(correlationId);
        this.information = ids;
    }

    public static final class Builder {

        private UUID correlationId = UUID.randomUUID();
        /**
         * Null until setConversationIds is called; build passes it on unchecked.
         */
        private List<UUID> ids;

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list appear in
         * the built request.
         */
        public Builder setConversationIds(List<UUID> ids) {
            this.ids = ids;
            return this;
        }

        public GetConversationsByIdsRequest build() {
            return new GetConversationsByIdsRequest(correlationId, ids);
        }
    }
}
