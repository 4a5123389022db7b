/*
 * Builds an accessFile request that names a stored attachment by its id and file name. The
 * constructor sets the action, the correlation and the payload on EcsRequestBase in one step. Each
 * instance gets its own random correlation id, so two requests for the same file can still be told
 * apart.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Request to access a stored file attachment.
 */
public final class AccessFileRequest extends EcsRequestBase<AccessFileRequest.Information> {

    public AccessFileRequest(UUID attachmentId, String fileName) {
        super.action = new RequestAction("accessFile");
        super.correlation = new RequestCorrelation(UUID.randomUUID());
        super.information = new Information(attachmentId, fileName);
    }

    public static final class Information {
        /**
         * Serialized under the key "id", not under the Java field name.
         */
        @JsonProperty(value = "id")
        private final UUID attachmentId;

        @JsonProperty(value = "fileName")
        private final String fileName;

        Information(UUID attachmentId, String fileName) {
            this.attachmentId = attachmentId;
            this.fileName = fileName;
        }

        public UUID getAttachmentId() {
            return attachmentId;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
