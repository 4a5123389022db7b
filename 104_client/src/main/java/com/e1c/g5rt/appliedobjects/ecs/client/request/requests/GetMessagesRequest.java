/*
 * Builds a request for a page of conversation messages through Builder. The builder collects the
 * conversation ID, an optional starting message ID, a page limit and an unread-only flag. build
 * picks the action name from the flag and passes everything to the private constructor, which
 * packs the IDs and the limit into Information.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.utils.common.UuidUtil;

import java.util.UUID;

/**
 * Создает запрос на получение списка сообщений.
 */
public final class GetMessagesRequest extends EcsRequestBase<GetMessagesRequest.Information> {

    /**
     * Upper bound for the page size, and also the builder's default limit.
     */
    private static final int MAX_LIMIT = 100;

    private GetMessagesRequest(String actionKind,
                               UUID correlationId,
                               UUID conversationId,
                               UUID fromId,
                               int limit) {
        this.action = new RequestAction(actionKind);
        this.correlation = new RequestCorrelation(correlationId);
        this.information = new Information(conversationId, fromId, limit);
    }

    public static final class Information {

        private final UUID conversationId;
        private final UUID fromId;
        private final int limit;

        public Information(UUID conversationId, UUID fromId, int limit) {
            this.conversationId = conversationId;
            this.fromId = fromId;
            this.limit = limit;
        }

        public UUID getConversationId() {
            return conversationId;
        }

        public UUID getFromId() {
            return fromId;
        }

        public int getLimit() {
            return limit;
        }
    }

    public static final class Builder {

        private UUID correlationId = UuidUtil.createRandomUUID();
        private UUID conversationId = ZERO_UUID;
        /**
         * Starts at the maximum, so a builder with no setLimit call asks for 100 messages.
         */
        private int limit = MAX_LIMIT;
        private boolean searchUnread = false;
        /**
         * Null means no starting message is given; the value is stored in Information as is.
         */
        @Nullable
        private UUID fromId = null;

        public Builder setConversationId(UUID conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder setFromId(@Nullable UUID fromId) {
            this.fromId = fromId;
            return this;
        }

        public Builder setLimit(int limit) {
            // Clamps only from above: setLimit(250) stores 100, setLimit(20) stores 20, and zero
            // or negative values pass through unchanged.
            this.limit = Math.min(limit, MAX_LIMIT);
            return this;
        }

        public Builder setUnreadMessageSearch(boolean searchUnread) {
            this.searchUnread = searchUnread;
            return this;
        }

        public GetMessagesRequest build() {
            // searchUnread true selects getUnreadConversationMessages and false selects
            // getConversationMessages; the other fields are the same in both cases.
            return new GetMessagesRequest(
                    searchUnread ? "getUnreadConversationMessages" : "getConversationMessages",
                    correlationId,
                    conversationId,
                    fromId,
                    limit
            );
        }
    }
}
