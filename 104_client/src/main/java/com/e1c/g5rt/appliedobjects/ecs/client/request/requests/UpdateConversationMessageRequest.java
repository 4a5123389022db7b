/*
 * Builds an updateConversationMessage request whose payload carries the full new state of a
 * message: its id and channel id, the recipients, the text, a data string with its dataType, and
 * the attachments. The constructor assigns the inherited correlation, action and information
 * fields. Information just holds the values passed in and returns them through getters. No
 * argument is checked, so nulls pass through unchanged.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestMessageAttachment;

import java.util.List;
import java.util.UUID;

/**
 * Тело запроса для {@code updateConversationMessage}
 */
@SuppressWarnings("unused")
public final class UpdateConversationMessageRequest extends EcsRequestBase<UpdateConversationMessageRequest.Information> {
    /**
     * Конструктор {@link UpdateConversationMessageRequest} c обязательными параметрами
     *
     * @param id             id сообщения
     * @param conversationId id канала
     */
    public UpdateConversationMessageRequest(
            UUID id,
            UUID conversationId,
            List<UUID> recipients,
            String text,
            String data,
            String dataType,
            List<RequestMessageAttachment> attachments) {
        // A new random UUID for each instance gives every request its own correlation id, separate
        // from the message id.
        correlation = new RequestCorrelation(UUID.randomUUID());
        action = new RequestAction("updateConversationMessage");
        // Arguments reach Information in the same order as the constructor's parameters. Both
        // lists are stored by reference, not copied, so later changes the caller makes to them
        // show up in this request.
        information = new Information(id, conversationId, recipients, text, data, dataType, attachments);
    }

    /**
     * Every field is final and set once in the constructor. List contents can still change through
     * the references that getRecipients and getAttachments return.
     */
    @SuppressWarnings("all")
    public static final class Information {
        private final UUID id;
        private final UUID conversationId;
        private final List<UUID> recipients;
        private final String text;
        private final String data;
        private final String dataType;
        private final List<RequestMessageAttachment> attachments;

        public Information(
                UUID id,
                UUID conversationId,
                List<UUID> recipients,
                String text,
                String data,
                String dataType,
                List<RequestMessageAttachment> attachments) {
            this.id = id;
            this.conversationId = conversationId;
            this.recipients = recipients;
            this.text = text;
            this.data = data;
            this.dataType = dataType;
            this.attachments = attachments;
        }

        public UUID getId() {
            return id;
        }

        public UUID getConversationId() {
            return conversationId;
        }

        public String getText() {
            return text;
        }

        public String getData() {
            return data;
        }

        public String getDataType() {
            return dataType;
        }

        public List<UUID> getRecipients() {
            return recipients;
        }

        public List<RequestMessageAttachment> getAttachments() {
            return attachments;
        }
    }
}
