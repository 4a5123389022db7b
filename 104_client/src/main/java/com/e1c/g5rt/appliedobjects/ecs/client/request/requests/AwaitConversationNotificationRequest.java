/*
 * Builds the request that subscribes to conversation status notifications, with an empty string as
 * its payload. Unlike most requests here, it has no random correlation id: every instance carries
 * the fixed AWAIT_CONVERSATION_NOTIFY id. The private constructor leaves Builder as the only way
 * to create one.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Subscribes to conversation status notifications.
 */
public final class AwaitConversationNotificationRequest extends EcsRequestBase<String> {
    /**
     * Public, so code outside this class can compare a correlation id against this shared value.
     */
    public static final UUID AWAIT_CONVERSATION_NOTIFY =
            UUID.fromString("cd320ce2-efd6-42d9-81e2-765dc2bc376b");

    private AwaitConversationNotificationRequest() {
        super.action = new RequestAction("subscribeConversationStatusesNotify");
        super.correlation = new RequestCorrelation(AWAIT_CONVERSATION_NOTIFY);
        super.information = "";
    }

    /**
     * Builder.
     */
    public static final class Builder {
        /**
         * Builds the request.
         *
         * @return AwaitConversationNotificationRequest.
         */
        public AwaitConversationNotificationRequest build() {
            return new AwaitConversationNotificationRequest();
        }
    }
}
