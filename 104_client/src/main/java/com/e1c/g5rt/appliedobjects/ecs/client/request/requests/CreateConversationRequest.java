/*
 * Builds a createConversation request. Builder holds the conversation settings with their
 * defaults, and build() passes them, together with its correlation id, to the private constructor.
 * Information keeps these values for serialization. An untouched Builder produces a visible
 * conversation that is not face-to-face, with no key, no title and empty member and context lists.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.apidata.ConversationContextDto;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class CreateConversationRequest
        extends EcsRequestBase<CreateConversationRequest.Information> {

    private CreateConversationRequest(
            UUID correlationId,
            String key,
            String title,
            UUID integrationId,
            String integrationChatId,
            boolean visible,
            boolean faceToFace,
            List<UUID> members,
            List<ConversationContextDto> contexts) {

        super.action = new RequestAction("createConversation");
        super.correlation = new RequestCorrelation(correlationId);
        super.information = new Information(
                key, title, integrationId, integrationChatId, visible, faceToFace, members, contexts);
    }

    /**
     * Holds the values exactly as Builder had them; the two lists are the same objects the caller
     * set, not copies.
     */
    public static final class Information {
        private final String key;
        private final String title;

        private final boolean visible;
        private final boolean faceToFace;

        private final List<UUID> members;
        private final List<ConversationContextDto> contexts;

        private UUID integrationId;
        private String integrationChatId;

        /**
         * Constructor.
         */
        public Information(
                String key,
                String title,
                UUID integrationId,
                String integrationChatId,
                boolean visible,
                boolean faceToFace,
                List<UUID> members,
                List<ConversationContextDto> contexts) {

            this.key = key;
            this.title = title;
            this.integrationId = integrationId;
            this.integrationChatId = integrationChatId;
            this.visible = visible;
            this.faceToFace = faceToFace;
            this.members = members;
            this.contexts = contexts;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public UUID getIntegrationId() {
            return integrationId;
        }

        public String getIntegrationChatId() {
            return integrationChatId;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean getFaceToFace() {
            return faceToFace;
        }

        public List<UUID> getMembers() {
            return members;
        }

        public List<ConversationContextDto> getContexts() {
            return contexts;
        }
    }

    public static final class Builder {
        /**
         * Package-private and fixed when the Builder is made, so every build() from one Builder
         * reuses this correlation id; code in this package can also overwrite it directly.
         */
        UUID correlationId = UUID.randomUUID();

        private String key = null;
        private String title = null;

        /**
         * Has no default, so both integration fields stay null unless their setters are called.
         */
        private UUID integrationId;

        private String integrationChatId;

        private boolean visible = true;
        private boolean faceToFace = false;

        private List<UUID> members = new ArrayList<>();
        private List<ConversationContextDto> contexts = new ArrayList<>();

        /**
         * Only the empty string is turned into null, so "" and null both send no key, while a
         * blank value such as " " is kept and sent as is.
         */
        public Builder setKey(String key) {
            this.key = key;
            // The null check comes first so that a null key does not throw on isEmpty().
            if (this.key != null && this.key.isEmpty()) {
                this.key = null;
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIntegrationId(UUID integrationId) {
            this.integrationId = integrationId;
            return this;
        }

        public Builder setIntegrationChatId(String integrationChatId) {
            this.integrationChatId = integrationChatId;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setFaceToFace(boolean faceToFace) {
            this.faceToFace = faceToFace;
            return this;
        }

        /**
         * The list is stored by reference, so changes the caller makes before or after build()
         * show in the request; null replaces the empty default.
         */
        public Builder setMembers(List<UUID> members) {
            this.members = members;
            return this;
        }

        /**
         * Like setMembers, this keeps the given list itself, and null replaces the empty default.
         */
        public Builder setContexts(List<ConversationContextDto> contexts) {
            this.contexts = contexts;
            return this;
        }

        /**
         * Passes integrationId and integrationChatId through even when they are null; no value is
         * checked here.
         */
        public CreateConversationRequest build() {
            return new CreateConversationRequest(
                    this.correlationId,
                    this.key,
                    this.title,
                    this.integrationId,
                    this.integrationChatId,
                    this.visible,
                    this.faceToFace,
                    this.members,
                    this.contexts);
        }
    }
}
