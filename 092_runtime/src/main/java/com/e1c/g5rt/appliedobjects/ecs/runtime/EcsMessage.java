/*
 * Immutable runtime value for one conversation message, built from a ResponseConversationMessage
 * by the package-private constructor. That constructor converts the response's Date timestamps to
 * Instant and each response attachment to an EcsAttachment, then hands everything to the private
 * constructor. The private constructor enforces the only invariants, non-null message and
 * conversation ids, and stores text, data, author, dates and lists as given. getG5Type ties every
 * instance to the shared CollaborationMessageG5Type.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseMessageAttachment;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseConversationMessage;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageG5Type;
import com.e1c.g5rt.appliedobjects.ecs.runtime.util.TextFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.threeten.bp.Instant;

public final class EcsMessage implements IG5TypeHolder {
    private final UUID messageId;
    private final String text;
    private final UUID conversationId;
    private final UUID authorId;
    /**
     * Null when the response carried no creation time, because dateToInstant passes null through;
     * the same holds for updateDate.
     */
    @Nullable
    private final Instant createDate;
    @Nullable
    private final Instant updateDate;
    private final String data;
    private final String dataType;
    private final List<UUID> recipients;
    private final boolean deleted;
    private final List<EcsAttachment> attachments;

    private EcsMessage(UUID messageId, String text, String data, String dataType, UUID conversationId, UUID authorId,
        Instant createDate, Instant updateDate, List<UUID> recipients, List<EcsAttachment> attachments,
        boolean deleted) {
        G5Preconditions.checkArgumentNotNull(messageId, "'messageId' should not be null.");
        G5Preconditions.checkArgumentNotNull(conversationId, "'conversationId' should not be null.");

        this.messageId = messageId;
        this.text = text;
        this.data = data;
        this.dataType = dataType;
        this.conversationId = conversationId;
        this.authorId = authorId;
        this.createDate = createDate;
        this.updateDate = updateDate;
        // The lists are kept by reference, not copied, so the getters return the same objects the
        // constructor received.
        this.recipients = recipients;
        this.attachments = attachments;
        this.deleted = deleted;
    }

    /**
     * Both conversions run before delegation; a null message or conversation id in the response
     * makes the private constructor's checks reject it.
     */
    EcsMessage(ResponseConversationMessage response) {
        this(response.getId(), response.getText(), response.getData(), response.getDataType(),
            response.getConversationId(), response.getAuthorId(),
            dateToInstant(response.getCreatedAt()), dateToInstant(response.getUpdatedAt()),
            response.getRecipients(), getEcsAttachmentFromResponse(response),
            response.isDeleted());
    }

    @Override
    public IG5Type getG5Type() {
        return CollaborationMessageG5Type.INSTANCE;
    }

    public UUID getId() {
        return messageId;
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

    public UUID getAuthorId() {
        return authorId;
    }

    public UUID getConversationId() {
        return conversationId;
    }

    public Instant getCreateDate() {
        return createDate;
    }

    public Instant getUpdateDate() {
        return updateDate;
    }

    public List<UUID> getRecipients() {
        return recipients;
    }

    public List<EcsAttachment> getAttachments() {
        return attachments;
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public String toString() {
        // Produces the id in single quotes followed directly by the text as returned by
        // TextFormatter.trimText with a limit of 50, with no separator between them.
        return '\'' + messageId.toString() + '\'' + TextFormatter.trimText(text, 50);
    }

    private static Instant dateToInstant(Date date) {
        // Keeps millisecond precision: a Date whose getTime() is 1500 becomes an Instant 1.5
        // seconds after the epoch, and null stays null.
        return date != null ? Instant.ofEpochMilli(date.getTime()) : null;
    }

    private static List<EcsAttachment> getEcsAttachmentFromResponse(ResponseConversationMessage response) {
        // Maps each response attachment, in order, to an EcsAttachment; an empty attachment list
        // gives an empty result list.
        return StreamSupport.stream(response.getAttachments())
            .map(x -> new EcsAttachment(x)).toList();
    }
}
