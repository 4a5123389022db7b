/*
 * Builds a request that turns conversation status notifications on or off. Builder picks the
 * action name from its flag, and the private constructor wraps that name with a random correlation
 * id. The payload type is always READ, so subscribe and unsubscribe requests differ only in their
 * action.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

public final class ConversationStatusNotificationRequest
        extends EcsRequestBase<ConversationStatusNotificationRequest.Information> {

    private static final String TYPE_READ = "READ";

    private ConversationStatusNotificationRequest(String requestActionKind) {
        super.action = new RequestAction(requestActionKind);
        super.correlation = new RequestCorrelation(UUID.randomUUID());
        super.information = new ConversationStatusNotificationRequest.Information(TYPE_READ);
    }

    public static final class Information {
        /**
         * Not final and has a setter, so the READ type can still be changed on the payload after
         * build().
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String value) {
            type = value;
        }

        public Information(String type) {
            this.type = type;
        }
    }

    /**
     * Builder.
     */
    public static class Builder {
        /**
         * Starts false, so build() without subscribe() produces an unsubscribe request; whichever
         * of subscribe() or unsubscribe() is called last wins.
         */
        private boolean subscribe;

        public Builder subscribe() {
            subscribe = true;
            return this;
        }

        public Builder unsubscribe() {
            subscribe = false;
            return this;
        }

        public ConversationStatusNotificationRequest build() {
            return new ConversationStatusNotificationRequest(
                    subscribe
                            ? "subscribeConversationStatuses"
                            : "unsubscribeConversationStatuses");
        }
    }
}
