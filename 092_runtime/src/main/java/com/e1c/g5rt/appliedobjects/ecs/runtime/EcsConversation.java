/*
 * Represents one conversation as an immutable value for the runtime type system. The public
 * constructor takes a ResponseConversationInfo, works out the conversation kind from its flags and
 * passes everything to the protected constructor, which stores the fields as given. toString
 * builds a short label from the title, id and key, leaving out blank parts.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseConversationInfo;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Strings;

import java.util.List;
import java.util.UUID;

public class EcsConversation implements IG5TypeHolder {
    private final UUID conversationId;
    private final String title;
    private final String key;
    private final boolean isVisible;
    private final CollaborationConversationKindG5Enum kind;
    private final UUID integrationId;
    private final String externalConversationId;
    private final List<UUID> members;

    /**
     * The context flag is checked first, so it wins over face-to-face. For example, (true, true)
     * gives CONTEXTUAL, (true, false) gives PRIVATE and (false, false) gives GROUP.
     */
    public static CollaborationConversationKindG5Enum calcConversationKind(boolean isFaceToFace, boolean contextConversation) {
        // В зависимости от признаков, полученных в ответе сервиса формируем вид беседы
        if (contextConversation)
            // Если задан контекст, то это контекстная беседа
            return CollaborationConversationKindG5Enum.CONTEXTUAL;
        else if (isFaceToFace)
            // Если FaceToFace, то это частная беседа
            return CollaborationConversationKindG5Enum.PRIVATE;
        else
            // Стандартная беседа
            return CollaborationConversationKindG5Enum.GROUP;
    }

    /**
     * Returns "" for a null or blank value; otherwise it places the value into the format, so
     * optional parts vanish from the label together with their quotes and separators.
     */
    private static String getFormattedValue(String format, String value)
    {
        return G5Strings.isNullOrBlank(value) ? ""
                : String.format(format, value);
    }

    /**
     * A conversation counts as contextual when its contexts list is non-empty, so getContexts()
     * must not return null here or the isEmpty call throws.
     */
    public EcsConversation(ResponseConversationInfo responseConversationInfo) {
        this(responseConversationInfo.getConversationId(),
                responseConversationInfo.getTitle(),
                responseConversationInfo.getKey(),
                responseConversationInfo.isVisible(),
                // В зависимости от признаков, полученных в ответе сервиса формируем вид беседы
                calcConversationKind(
                        responseConversationInfo.isFaceToFace(),
                        !responseConversationInfo.getContexts().isEmpty()),
                responseConversationInfo.getIntegrationId(),
                responseConversationInfo.getExternalConversationId(),
                responseConversationInfo.getMembers());
    }

    /**
     * No arguments are checked, and the members list is stored by reference, so changes made to it
     * by the caller show through getMembers.
     */
    protected EcsConversation(
            UUID conversationId,
            String title,
            String key,
            boolean isVisible,
            CollaborationConversationKindG5Enum kind,
            UUID integrationId,
            String externalConversationId,
            List<UUID> members) {
        this.conversationId = conversationId;
        this.title = title;
        this.key = key;
        this.isVisible = isVisible;
        this.kind = kind;
        this.integrationId = integrationId;
        this.externalConversationId = externalConversationId;
        this.members = members;
    }

    /**
     * For title "Sales", key "" and some id this gives "'Sales' ('<id>')"; with key "k1" it gives
     * "'Sales' ('<id>' / 'k1')". conversationId must be non-null because toString is called on it
     * directly.
     */
    @Override
    public String toString() {
        return getFormattedValue("'%s' ", this.title)
                + "("
                + getFormattedValue("'%s'", conversationId.toString())
                + getFormattedValue(" / '%s'", this.key)
                + ")";
    }

    @Override
    public IG5Type getG5Type() {
        return CollaborationConversationG5Type.INSTANCE;
    }

    public UUID getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean getIsVisible() {
        return isVisible;
    }

    public CollaborationConversationKindG5Enum getConversationKind() {
        return kind;
    }

    public UUID getIntegrationId() {
        return integrationId;
    }

    public String getExternalConversationId() {
        return externalConversationId;
    }

    public List<UUID> getMembers() {
        return members;
    }
}
