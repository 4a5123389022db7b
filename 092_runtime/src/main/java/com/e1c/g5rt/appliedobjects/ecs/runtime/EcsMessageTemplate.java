/*
 * Immutable runtime value for one integration message template, filled from a
 * GetIntegrationMessageTemplatesResponse entry by the package-private constructor and typed as
 * CollaborationMessageTemplateG5Type. Only the template id is required to be non-null; every other
 * field may be null.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetIntegrationMessageTemplatesResponse;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageTemplateG5Type;
import com.e1c.g5rt.appliedobjects.ecs.runtime.util.TextFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.UUID;

public final class EcsMessageTemplate implements IG5TypeHolder {
    private final UUID messageTemplateId;
    private final String name;
    private final UUID integrationId;
    private final String languageCode;
    private final String presentation;
    /**
     * Held by reference exactly as received; the getter returns the same list.
     */
    private final List<String> parametersPresentations;
    private final String template;

    /**
     * Parameter order differs from field order: the template text comes fourth, before the
     * language code, so positional calls must follow this signature rather than the field layout.
     */
    private EcsMessageTemplate(UUID messageTemplateId, String name, UUID integrationId, String template,
            String languageCode, String presentation, List<String> parametersPresentations) {
        G5Preconditions.checkArgumentNotNull(messageTemplateId, "'messageTemplateId' should not be null.");

        this.messageTemplateId = messageTemplateId;
        this.name = name;
        this.integrationId = integrationId;
        this.template = template;
        this.languageCode = languageCode;
        this.presentation = presentation;
        this.parametersPresentations = parametersPresentations;
    }

    EcsMessageTemplate(GetIntegrationMessageTemplatesResponse.IntegrationMessageTemplate response) {
        // Renames response fields on the way in: text becomes the template, language the language
        // code, description the presentation, and parameter descriptions the parameter
        // presentations.
        this(response.getId(), response.getName(), response.getIntegrationId(), response.getText(),
                response.getLanguage(), response.getDescription(), response.getParamDescriptions());
    }

    @Override
    public IG5Type getG5Type() {
        return CollaborationMessageTemplateG5Type.INSTANCE;
    }

    public UUID getMessageTemplateId() {
        return messageTemplateId;
    }

    public String getName() {
        return name;
    }

    public UUID getIntegrationId() {
        return integrationId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getPresentation() {
        return presentation;
    }

    public List<String> getParametersPresentations() {
        return parametersPresentations;
    }

    public String getTemplate() {
        return template;
    }

    @Override
    public String toString() {
        // Same shape as the message string: the quoted id followed directly by the template passed
        // through TextFormatter.trimText with a limit of 50.
        return '\'' + messageTemplateId.toString() + '\'' + TextFormatter.trimText(template, 50);
    }
}
