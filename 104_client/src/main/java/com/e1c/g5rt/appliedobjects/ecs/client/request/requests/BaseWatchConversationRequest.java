/*
 * Shared base for requests that start or stop watching one conversation. A subclass supplies the
 * action, and this class adds a random correlation id from UuidUtil and a payload that holds only
 * the conversation id. The class is abstract and package-private, so only subclasses in this
 * package can build such requests.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.utils.common.UuidUtil;

import java.util.UUID;

/**
 * Subscribe/Unsubscribe to conversation.
 */
abstract class BaseWatchConversationRequest extends EcsRequestBase<BaseWatchConversationRequest.Information> {

    protected BaseWatchConversationRequest(RequestAction action, UUID conversationId) {
        super.action = action;
        super.correlation = new RequestCorrelation(UuidUtil.createRandomUUID());
        super.information = new Information(conversationId);
    }

    public static final class Information {
        private final UUID conversationId;

        public Information(UUID conversationId) {
            this.conversationId = conversationId;
        }

        public UUID getConversationId() {
            return conversationId;
        }
    }
}
