/*
 * Builds the getConversationMessage request for one message, with a correlation ID from
 * UuidUtil.createRandomUUID and the message ID sent as a string.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.utils.common.UuidUtil;

import java.util.UUID;

/**
 * Создает запрос на получение сообщения диалога.
 */
public final class GetMessageRequest extends EcsRequestBase<String> {

    public GetMessageRequest(UUID messageId) {
        this.action = new RequestAction("getConversationMessage");
        this.correlation = new RequestCorrelation(UuidUtil.createRandomUUID());
        // String.valueOf turns a null message ID into the text "null" instead of throwing, unlike
        // a direct toString call.
        this.information = String.valueOf(messageId);
    }
}
