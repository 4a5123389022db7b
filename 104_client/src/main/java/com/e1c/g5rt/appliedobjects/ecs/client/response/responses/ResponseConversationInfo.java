/*
 * Holds one conversation as read from a server reply and is the element type of
 * ResponseConversationList. Unknown JSON properties are ignored. Most fields start with non-null
 * defaults, so a reply that omits them still gives usable values; externalConversationId and
 * contexts start null. Getters return the stored objects themselves, and only some fields have
 * setters.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.apidata.ConversationContextDto;
import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Lets replies carry extra fields without failing deserialization of this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ResponseConversationInfo implements ResponseInformationBase {

    /**
     * UUID fields start as EcsResponseBase.ZERO_UUID instead of null, so reading an omitted id
     * gives that constant.
     */
    private UUID id = EcsResponseBase.ZERO_UUID;
    private UUID applicationId = EcsResponseBase.ZERO_UUID;
    private String key = "";
    private String title = "";
    private UUID lastMessageId = EcsResponseBase.ZERO_UUID;
    /**
     * When the reply omits this value, it holds the moment the object was created, not a value
     * from the server.
     */
    private Date lastMessageAt = new Date();
    private boolean visible = false;
    private boolean faceToFace = false;
    private UUID integrationId = EcsResponseBase.ZERO_UUID;
    /**
     * Reads the JSON property integrationChatId into this field; the wire name differs from the
     * Java name.
     */
    @JsonProperty("integrationChatId")
    private String externalConversationId;
    private List<UUID> members = new ArrayList<>();
    /**
     * Has no default, so it stays null when the reply has no contexts, unlike members, which
     * starts as an empty list.
     */
    private List<ConversationContextDto> contexts;

    /**
     * Reads the field id but is named for the conversation id; because it pairs with setId, the
     * getter and the setter follow different bean property names.
     */
    public UUID getConversationId() {
        return id;
    }

    public void setId(UUID conversationId) {
        this.id = conversationId;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UUID getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(UUID messageId) {
        this.lastMessageId = messageId;
    }

    public Date getLastMessageAt() {
        return lastMessageAt;
    }

    public boolean isVisible() {
        return visible;
    }

    public UUID getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(UUID id) {
        this.applicationId = id;
    }

    public boolean isFaceToFace() {
        return faceToFace;
    }

    public UUID getIntegrationId() {
        return integrationId;
    }

    public String getExternalConversationId() {
        return externalConversationId;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    public List<UUID> getMembers() {
        return members;
    }

    public List<ConversationContextDto> getContexts() {
        return contexts;
    }

    @Override
    public String toString() {
        // Labels externalConversationId as externalId in the output.
        return "ResponseConversationInfo{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", lastMessageId=" + lastMessageId +
                ", lastMessageAt=" + lastMessageAt +
                ", visible=" + visible +
                ", applicationId=" + applicationId +
                ", faceToFace=" + faceToFace +
                ", integrationId=" + integrationId +
                ", externalId=" + externalConversationId +
                ", members=" + members +
                ", contexts=" + contexts +
                '}';
    }
}
