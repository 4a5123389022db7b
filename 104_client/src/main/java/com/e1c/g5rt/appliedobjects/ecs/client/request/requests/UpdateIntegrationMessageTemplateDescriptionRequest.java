/*
 * Builds the updateIntegrationMessageTemplateDescription request, which sets the description of a
 * message template and of its parameters. The constructor fills the inherited correlation, action
 * and information fields. Information holds the template id and two optional values, each marked
 * so Jackson leaves it out when it is null.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.UUID;

/**
 * Тело запроса для {@code updateIntegrationMessageTemplateDescription}
 */
@SuppressWarnings("unused")
public final class UpdateIntegrationMessageTemplateDescriptionRequest
        extends EcsRequestBase<UpdateIntegrationMessageTemplateDescriptionRequest.Information> {
    /**
     * Конструктор {@link UpdateIntegrationMessageTemplateDescriptionRequest} c обязательными параметрами
     *
     * @param id                 id шаблона сообщения
     * @param description        описание шаблона сообщения
     * @param paramDescriptions  описание параметров
     */
    @SuppressWarnings("java:S107")
    public UpdateIntegrationMessageTemplateDescriptionRequest(
            UUID id,
            String description,
            List<String> paramDescriptions) {
        // The correlation is a fresh random UUID for each instance.
        correlation = new RequestCorrelation(UUID.randomUUID());
        action = new RequestAction("updateIntegrationMessageTemplateDescription");
        information = new Information(id, description, paramDescriptions);
    }

    public static final class Information {
        private final UUID id;
        /**
         * NON_NULL makes Jackson drop description from the output when it is null, so passing null
         * leaves the field out entirely. An empty string is still written.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        private final String description;
        /**
         * The same rule applies to paramDescriptions: a null list is left out of the output, while
         * an empty list is written as an empty array.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        private final List<String> paramDescriptions;

        public Information(UUID id,
                           String description,
                           List<String> paramDescriptions) {
            this.id = id;
            this.description = description;
            this.paramDescriptions = paramDescriptions;
        }

        public UUID getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getParamDescriptions() {
            return paramDescriptions;
        }
    }
}
