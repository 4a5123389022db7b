/*
 * Describes one file attached to a message: its id, name, size, content type and deleted flag. It
 * is an immutable value built either from explicit fields or from a ResponseMessageAttachment
 * received from the client layer, and the runtime type system sees it through getG5Type.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseMessageAttachment;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.ecs.runtime.util.TextFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

public final class EcsAttachment implements IG5TypeHolder {
    private final UUID id;
    private final String name;
    private final long size;
    private final String contentType;
    private final boolean deleted;

    /**
     * Id, name and content type must be non-null; size and the deleted flag are stored without
     * checks, so a negative size is accepted.
     */
    public EcsAttachment(
        UUID id,
        String name,
        long size,
        String contentType,
        boolean deleted)
    {
        G5Preconditions.checkArgumentNotNull(id, "'id' should not be null.");
        G5Preconditions.checkArgumentNotNull(name, "'name' should not be null.");
        G5Preconditions.checkArgumentNotNull(contentType, "'contentType' should not be null.");

        this.id = id;
        this.name = name;
        this.size = size;
        this.contentType = contentType;
        this.deleted = deleted;
    }

    /**
     * Applies the same three null checks to the response fields before copying them, and the error
     * messages use this class's field names, so a missing fileId is reported as 'id'.
     */
    public EcsAttachment(ResponseMessageAttachment messageAttachment) {
        G5Preconditions.checkArgumentNotNull(messageAttachment.getFileId(), "'id' should not be null.");
        G5Preconditions.checkArgumentNotNull(messageAttachment.getName(), "'name' should not be null.");
        G5Preconditions.checkArgumentNotNull(messageAttachment.getContentType(), "'contentType' should not be null.");

        this.id = messageAttachment.getFileId();
        this.name = messageAttachment.getName();
        this.size = messageAttachment.getSize();
        this.contentType = messageAttachment.getContentType();
        this.deleted = messageAttachment.isDeleted();
    }

    @Override
    public IG5Type getG5Type() {
        return CollaborationAttachmentG5Type.INSTANCE;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Prints the quoted id followed directly by the name shortened by TextFormatter.trimText to a
     * limit of 50, with no separator, for example "'<uuid>'report.pdf".
     */
    @Override
    public String toString() {
        return "'" + this.id + "'" + TextFormatter.trimText(this.name, 50);
    }
}
