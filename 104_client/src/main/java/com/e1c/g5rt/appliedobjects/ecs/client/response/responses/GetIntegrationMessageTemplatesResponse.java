/*
 * Holds the reply to a request for an integration's message templates. The information part is an
 * Information object with a type and a list of IntegrationMessageTemplate entries, each bound from
 * JSON by property name. A template's text sits two levels down, under settings and then body. The
 * private IntegrationMessageTemplateSettings class hides that nesting, and getText reads straight
 * through it. IntegrationMessageTemplate also serves on its own as the information of the
 * single-template response.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationMessageTemplatesResponse extends EcsResponseBase {
    public GetIntegrationMessageTemplatesResponse(ResponseAction action, ResponseCorrelation correlation, Information information) {
        super(action, correlation, information);
    }

    /**
     * @return The List of found templates with the expanded parameters
     */
    @Override
    public Information getInformation() {
        return (Information) information;
    }

    @Override
    public String toString() {
        return "GetIntegrationMessageTemplatesResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Information implements ResponseInformationBase {
        @JsonProperty("type")
        private String type;
        @JsonProperty("templates")
        private List<IntegrationMessageTemplate> templates = Collections.emptyList();

        @Override
        public String toString() {
            return "Information{" +
                    "type=" + type +
                    "templates=" + templates +
                    '}';
        }

        public List<IntegrationMessageTemplate> getTemplates() {
            return templates;
        }
    }

    public static class IntegrationMessageTemplateBody {
        /**
         * Starts empty, so getText returns an empty string when the reply has no body.
         */
        private String text = "";

        public String getText() {
            return text;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class IntegrationMessageTemplateSettings {
        @JsonProperty("body")
        private IntegrationMessageTemplateBody body = new IntegrationMessageTemplateBody();

        public IntegrationMessageTemplateBody getBody() {
            return body;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IntegrationMessageTemplate implements ResponseInformationBase {
        @JsonProperty("id")
        private UUID id;
        @JsonProperty("integrationId")
        private UUID integrationId;
        @JsonProperty("name")
        private String name;
        @JsonProperty("language")
        private String language;
        @JsonProperty("description")
        private String description = "";
        @JsonProperty("paramDescriptions")
        private List<String> paramDescriptions = new ArrayList<>();
        @JsonProperty("settings")
        private IntegrationMessageTemplateSettings settings = new IntegrationMessageTemplateSettings();

        public UUID getId() {
            return id;
        }

        public UUID getIntegrationId() {
            return integrationId;
        }

        public String getName() {
            return name;
        }

        public String getLanguage() {
            return language;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getParamDescriptions() {
            return paramDescriptions;
        }

        public String getText() {
            // Reads the nested fields directly; for a template parsed without settings, this
            // returns the empty default text.
            return settings.body.text;
        }
    }
}
