/*
 * Builds a createConversationMessage request. Builder collects the message fields with their
 * defaults, and build() passes them to the private constructor. Information then copies them into
 * a nested Message and turns the raw template strings into typed parameter objects on the way.
 * Optional fields left null are dropped from the JSON by their NON_NULL rule, and Builder's
 * setData and setDataType turn blank input into null so that it is dropped too.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestMessageAttachment;
import com.e1c.g5rt.utils.common.G5Strings;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public final class  CreateConversationMessageRequest
        extends EcsRequestBase<CreateConversationMessageRequest.Information> {

    private CreateConversationMessageRequest(
            UUID correlationId,
            UUID conversationId,
            String text,
            String data,
            String dataType,
            UUID templateId,
            List<String> templateParams,
            List<UUID> recipients,
            List<RequestMessageAttachment> attachments) {

        super.action = new RequestAction("createConversationMessage");
        super.correlation = new RequestCorrelation(correlationId);
        super.information = new Information(
                conversationId, text, data, dataType, templateId, templateParams, recipients, attachments);
    }

    public static final class Information {
        /**
         * All message fields are nested under the single JSON key "message".
         */
        @JsonProperty(value = "message")
        private Message message = new Message();

        private boolean makeAuthorRead = false;

        public Information(
                UUID conversationId,
                String text,
                String data,
                String dataType,
                UUID templateId,
                List<String> templateParams,
                List<UUID> recipients,
                List<RequestMessageAttachment> attachments) {

            // The constructor writes straight into the Message fields; only templateParams goes
            // through a setter, because it has to be converted.
            message.conversationId = conversationId;
            message.text = text;
            message.data = data;
            message.dataType = dataType;
            message.recipients = recipients;
            message.templateId = templateId;
            // Called on every construction, so templateParams in Message is never null afterwards
            // and is always serialized, even when no parameters were given; null input leaves it
            // with an empty body list.
            message.setTemplateParams(templateParams);
            message.attachments = attachments;
        }


        public boolean isMakeAuthorRead() {
            return makeAuthorRead;
        }


        /**
         * Wraps the template parameters under the JSON key "body".
         */
        public static class TemplateParams {
            @JsonProperty(value = "body")
            private List<TemplateParameter> body = new ArrayList<>();

            /**
             * A null list returns early and keeps the current body, which starts as an empty list;
             * otherwise the body is replaced, not appended to. Example: ["Ann", "5"] becomes two
             * TemplateParameter objects, both of type "text", with texts "Ann" and "5" in that
             * order.
             */
            public void setTemplateParams(List<String> rawTemplateParams) {
                if (rawTemplateParams == null) {
                    return;
                }

                body = rawTemplateParams.stream()
                        .map(rawParam -> new TemplateParameter(rawParam))
                        .collect(Collectors.toList());
            }
        }

        /**
         * One template value; its type is always "text", because no code here changes it.
         */
        public static class TemplateParameter {
            private static final String TYPE_TEXT = "text";

            @JsonProperty(value = "type")
            private String type = TYPE_TEXT;

            @JsonProperty(value = "text")
            private String text = "";

            public TemplateParameter(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public String getText() {
                return text;
            }
        }


        private static final class Message {
            /**
             * Upper-case "TEXT", distinct from the lower-case "text" used by TemplateParameter;
             * every message built here has this type.
             */
            private static final String TYPE_TEXT = "TEXT";

            private UUID conversationId;

            private String type = TYPE_TEXT;

            @JsonInclude(JsonInclude.Include.NON_NULL)
            private String text = null;

            @JsonInclude(JsonInclude.Include.NON_NULL)
            private String data = null;

            @JsonInclude(JsonInclude.Include.NON_NULL)
            private String dataType = null;

            /**
             * Left out of the JSON only when null. Builder starts it as an empty list, so it is
             * sent as [] unless setRecipients(null) was called.
             */
            @JsonInclude(JsonInclude.Include.NON_NULL)
            private List<UUID> recipients;

            @JsonInclude(
                    JsonInclude.Include.NON_NULL)
            private List<RequestMessageAttachment> attachments;

            @JsonInclude(JsonInclude.Include.NON_NULL)
            private UUID templateId = null;

            @JsonInclude(JsonInclude.Include.NON_NULL)
            private TemplateParams templateParams = null;

            public UUID getConversationId() {
                return conversationId;
            }

            public String getType() {
                return type;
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

            public UUID getTemplateId() {
                return templateId;
            }

            public TemplateParams getTemplateParams() {
                return templateParams;
            }

            /**
             * Creates the TemplateParams holder on first use and then delegates, so repeated calls
             * reuse the same holder and each call replaces its body.
             */
            public void setTemplateParams(List<String> templateParams) {
                if (this.templateParams == null) {
                    this.templateParams = new TemplateParams();
                }
                this.templateParams.setTemplateParams(templateParams);
            }
        }
    }

    public static final class Builder {
        /**
         * Drawn once when the Builder is created, so calling build() twice on the same Builder
         * yields two requests with the same correlation id.
         */
        private UUID correlationId = UUID.randomUUID();
        /**
         * Used when setConversationId is never called.
         */
        private UUID conversationId = EcsRequestBase.ZERO_UUID;

        private String text = null;

        private String data = null;

        private String dataType = null;

        private List<UUID> recipients = new ArrayList<>();

        private List<RequestMessageAttachment> attachments = new ArrayList<>();
        private UUID templateId = null;
        private List<String> templateParams = null;

        public Builder setConversationId(UUID conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Stored as given, not copied, so later changes to the caller's list show up in the built
         * request.
         */
        public Builder setRecipients(List<UUID> recipients) {
            this.recipients = recipients;
            return this;
        }

        public Builder setData(String data) {
            // Blank input is stored as null, so the NON_NULL rule on Message.data omits the field.
            // For example, "   " leads to no "data" key at all, while "x" is sent as is.
            this.data = G5Strings.isNullOrBlank(data) ? null : data;
            return this;
        }

        public Builder setDataType(String dataType) {
            this.dataType = G5Strings.isNullOrBlank(dataType) ? null : dataType;
            return this;
        }

        public Builder setAttachments(List<RequestMessageAttachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        public Builder setTemplateId(UUID templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder setTemplateParams(List<String> templateParams) {
            this.templateParams = templateParams;
            return this;
        }

        public CreateConversationMessageRequest build() {
            return new CreateConversationMessageRequest(
                    this.correlationId,
                    this.conversationId,
                    this.text,
                    this.data,
                    this.dataType,
                    this.templateId,
                    this.templateParams,
                    this.recipients,
                    this.attachments);
        }
    }
}
