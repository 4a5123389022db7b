/*
 * Builds the getUnreadConversations request through Builder. The builder holds an optional
 * visibility flag, a conversation limit and a correlation ID drawn when the builder is created.
 * build hands them to the private constructor, which packs the limit and the flag into
 * Information.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение диалогов с непрочитанными сообщениями.
 */
public final class GetUnreadConversationsRequest extends EcsRequestBase<GetUnreadConversationsRequest.Information> {

    private GetUnreadConversationsRequest(UUID correlationId,
                                          Boolean visible,
                                          int limitConversationsCount) {
        this.action = new RequestAction("getUnreadConversations");
        this.correlation = new RequestCorrelation(correlationId);
        // Information takes limit first and visible second, the reverse of this constructor's
        // parameters; keep that order in mind when editing either signature.
        this.information = new Information(limitConversationsCount, visible);
    }

    public static final class Information {

        private final int limit;
        private Boolean visible;

        public Information(int limit, @Nullable Boolean visible) {
            this.limit = limit;
            this.visible = visible;
        }

        public int getLimit() {
            return limit;
        }

        @Nullable
        public Boolean getVisible() {
            return visible;
        }
    }

    public static final class Builder {

        private UUID correlationId = UUID.randomUUID();

        /**
         * Boxed, so the default null is a third state distinct from true and false.
         */
        private Boolean visible = null;
        /**
         * Zero unless setLimit is called; the value is passed through with no clamping, unlike the
         * limit in GetMessagesRequest.
         */
        private int limit = 0;

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public GetUnreadConversationsRequest build() {
            return new GetUnreadConversationsRequest(correlationId, visible, limit);
        }
    }
}
