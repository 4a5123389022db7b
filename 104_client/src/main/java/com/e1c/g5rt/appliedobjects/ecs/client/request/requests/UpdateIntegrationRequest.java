package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Тело запроса для {@code updateIntegration}
 */
@SuppressWarnings("unused")
public final class UpdateIntegrationRequest extends EcsRequestBase<UpdateIntegrationRequest.Information> {
    /**
     * The constructor is private, so only the builder creates this request, and it runs no null
     * checks.
     */
    @SuppressWarnings("java:S107")
    private UpdateIntegrationRequest(
            UUID correlationId,
            UUID integrationId,
            String key,
            String name,
            String type,
            List<UUID> members,
            List<CreateIntegrationRequest.ParamInformation> params,
            boolean enabled) {
        action = new RequestAction("updateIntegration");
        correlation = new RequestCorrelation(correlationId);
        // The parameter type is shared with the create request, so any change to it affects both.
        information = new Information(integrationId, key, name, type, members, params, enabled);
    }

    /**
     * Тело запроса для {@code updateIntegration}
     */
    @SuppressWarnings("all")
    public static final class Information {
        /**
         * The integration id is serialized under the JSON name "id".
         */
        @JsonProperty("id")
        private final UUID integrationId;
        private final String key;
        private final String name;
        private final String type;
        private final List<UUID> members;
        private final List<CreateIntegrationRequest.ParamInformation> params;
        private final boolean enabled;
        public Information(
                UUID integrationId,
                String key,
                String name,
                String type,
                List<UUID> members,
                List<CreateIntegrationRequest.ParamInformation> params,
                boolean enabled) {
            this.integrationId = integrationId;
            this.key = key;
            this.name = name;
            this.type = type;
            this.members = members;
            this.params = params;
            this.enabled = enabled;
        }

        public UUID getIntegrationId() {
            return integrationId;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<UUID> getMembers() {
            return members;
        }

        public List<CreateIntegrationRequest.ParamInformation> getParams() {
            return params;
        }

        public boolean isEnabled(){
            return enabled;
        }
    }

    /**
     * Builder для {@link UpdateIntegrationRequest}
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        /**
         * The correlation id is drawn once per builder and has no setter, so every build call
         * reuses it.
         */
        UUID correlationId = UUID.randomUUID();
        /**
         * The integration id defaults to the zero UUID when no setter is called.
         */
        UUID integrationId = ZERO_UUID;
        /**
         * Key, name and type default to null, and the body has no JsonInclude, so unless the
         * mapper is configured otherwise they are sent as null.
         */
        private String key = null;
        private String name = null;
        private String type = null;
        /**
         * Enabled defaults to true, so a request that only renames an integration also sends
         * enabled = true.
         */
        private boolean enabled=true;
        private List<UUID> members = new ArrayList<>();
        private List<CreateIntegrationRequest.ParamInformation> params = new ArrayList<>();

        /**
         * Установить значение поля "id"
         *
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setIntegrationId(UUID integrationId) {
            this.integrationId = integrationId;
            return this;
        }

        /**
         * Установить значение поля "key"
         *
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Установить значение поля "name".
         *
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

       /**
         * Установить значение поля "type".
         *
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Установить значение поля "enabled".
         *
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Установить значение поля "members".
         *
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setMembers(List<UUID> members) {
            // The list is kept by reference, with no copy or null check.
            this.members = members;
            return this;
        }

        /**
         * Установить значение поля "params".
         *
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setParams(List<CreateIntegrationRequest.ParamInformation> params) {
            this.params = params;
            return this;
        }

        /**
         * Сборка нового {@link UpdateIntegrationRequest}
         *
         * @return Новый {@link UpdateIntegrationRequest}
         */
        public UpdateIntegrationRequest build() {
            return new UpdateIntegrationRequest(
                    correlationId,
                    integrationId,
                    key,
                    name,
                    type,
                    members,
                    params,
                    enabled);
        }
    }
}
