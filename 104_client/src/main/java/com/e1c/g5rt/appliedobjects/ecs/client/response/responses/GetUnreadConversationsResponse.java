/*
 * Holds the reply to a request for unread conversations. Information wraps a list of
 * UnreadConversation entries. It has no no-argument constructor and gets the list through its
 * constructor or its setter. CONVERSATIONS_READER is the shared reader for a JSON array of those
 * entries, and the factory hands it over together with the Information class. Each entry starts
 * with default values, so its getters return non-null values until a setter overwrites them.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public final class GetUnreadConversationsResponse extends EcsResponseBase {
    /**
     * TypeReference keeps the List<UnreadConversation> element type at runtime. An ObjectReader is
     * immutable, so one static instance serves every parse.
     */
    public static final ObjectReader CONVERSATIONS_READER = OBJECT_MAPPER.reader().forType(new TypeReference<List<Information.UnreadConversation>>() {
    });

    public GetUnreadConversationsResponse(ResponseAction action, ResponseCorrelation correlation, Information information) {
        super(action, correlation, information);
    }

    /**
     * @return The List of connection's unread conversations
     */
    @Override
    public Information getInformation() {
        return (Information) information;
    }

    @Override
    public String toString() {
        return "GetUnreadConversationsResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    public static final class Information implements ResponseInformationBase {
        /**
         * Stores whatever list it is given, including null; the reference is kept as is and not
         * copied.
         */
        private List<UnreadConversation> conversations;

        public Information(List<UnreadConversation> conversations) {
            this.conversations = conversations;
        }

        @Override
        public String toString() {
            return "Information{" +
                    "conversations=" + conversations +
                    '}';
        }

        public List<UnreadConversation> getConversations() {
            return conversations;
        }

        public void setConversations(List<UnreadConversation> conversations) {
            this.conversations = conversations;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static final class UnreadConversation {
            /**
             * UUID fields default to ZERO_UUID and string fields to an empty string, so a reply
             * that omits a field leaves a non-null placeholder. A setter given null still stores
             * null.
             */
            private UUID conversationId = ZERO_UUID;
            private String title = "";
            private String text = "";
            private String type = "";
            private UUID messageId = ZERO_UUID;
            private UUID authorId = ZERO_UUID;

            @Override
            public String toString() {
                // String fields are quoted, for example title='' for an entry whose title was
                // never set; UUIDs are printed bare.
                return "UnreadConversation{" +
                        "conversationId=" + conversationId +
                        ", title='" + title + '\'' +
                        ", text='" + text + '\'' +
                        ", type='" + type + '\'' +
                        ", messageId=" + messageId +
                        ", authorId=" + authorId +
                        '}';
            }

            public UUID getConversationId() {
                return conversationId;
            }

            /**
             * Each setter replaces the default value without any check.
             */
            public void setConversationId(UUID conversationId) {
                this.conversationId = conversationId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public UUID getMessageId() {
                return messageId;
            }

            public void setMessageId(UUID messageId) {
                this.messageId = messageId;
            }

            public UUID getAuthorId() {
                return authorId;
            }

            public void setAuthorId(UUID authorId) {
                this.authorId = authorId;
            }
        }
    }
}
