/*
 * Builds an allocateFile request that reserves storage for an attachment, sending its id, content
 * type and size in one payload. The constructor sets every field, with no builder, and each
 * instance gets a fresh random correlation id.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Request to allocate storage for a file attachment before its content is sent.
 */
public final class AllocateFileRequest extends EcsRequestBase<AllocateFileRequest.Information> {

    public AllocateFileRequest(UUID attachmentId, String contentType, long size) {
        super.action = new RequestAction("allocateFile");
        super.correlation = new RequestCorrelation(UUID.randomUUID());
        super.information = new Information(attachmentId, contentType, size);
    }

    public static final class Information {
        /**
         * Sent under the key "id", the same key the accessFile payload uses for the attachment id.
         */
        @JsonProperty(value = "id")
        private final UUID attachmentId;

        @JsonProperty(value = "contentType")
        private final String contentType;

        /**
         * A primitive long, so a size is always sent and there is no null case; a size of 0 is
         * sent as 0.
         */
        @JsonProperty(value = "size")
        private final long size;

        Information(UUID attachmentId, String contentType, long size) {
            this.attachmentId = attachmentId;
            this.contentType = contentType;
            this.size = size;
        }

        public UUID getAttachmentId() {
            return attachmentId;
        }

        public String getContentType() {
            return contentType;
        }

        public long getSize() {
            return size;
        }
    }
}
