/*
 * Builds a createIntegration request from a key, a name, a type, a member list, key-value
 * parameters and an enabled flag. Builder gathers these with its defaults (enabled, empty lists).
 * build() hands them and the Builder's correlation id to the private constructor, and Information
 * stores them for the payload. ParamInformation is the one type here that can also be created
 * empty and filled in by Jackson.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Request for integration creation.
 */
public final class CreateIntegrationRequest
        extends EcsRequestBase<CreateIntegrationRequest.Information> {

    private CreateIntegrationRequest(
            UUID correlationId,
            String key,
            String name,
            String type,
            List<UUID> members,
            List<ParamInformation> params,
            boolean enabled) {

        super.action = new RequestAction("createIntegration");
        super.correlation = new RequestCorrelation(correlationId);
        super.information = new Information(key, name, type, members, params, enabled);
    }

    /**
     * Jackson skips unknown JSON properties when it reads this type, so extra keys in the input do
     * not fail the read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParamInformation {
        String key;
        String value;

        /**
         * Copies the key and value out of a map entry, so a map can be turned into parameters with
         * map.entrySet().stream().map(ParamInformation::new). Example: the entry "host" -> "a"
         * gives key "host" and value "a".
         */
        public ParamInformation(Map.Entry<String, String> entry) {
            this(entry.getKey(), entry.getValue());
        }

        public ParamInformation(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Lets Jackson create an empty instance when it reads JSON.
         */
        public ParamInformation() {
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class Information {
        private final String key;
        private final String name;
        private final String type;

        private final List<UUID> members;
        private final List<ParamInformation> params;

        private final boolean enabled;

        public Information(
                String key,
                String name,
                String type,
                List<UUID> members,
                List<ParamInformation> params,
                boolean enabled) {

            this.key = key;
            this.name = name;
            this.type = type;
            this.members = members;
            this.params = params;
            this.enabled = enabled;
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

        public List<ParamInformation> getParams() {
            return params;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class Builder {
        /**
         * Package-private and set once per Builder, so repeated build() calls share this
         * correlation id.
         */
        UUID correlationId = UUID.randomUUID();

        private String key = null;
        private String name = null;
        private String type = null;

        /**
         * Starts true, so an integration is created enabled unless setEnabled(false) is called.
         */
        private boolean enabled = true;

        private List<UUID> members = new ArrayList<>();
        private List<ParamInformation> params = new ArrayList<>();

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMembers(List<UUID> members) {
            this.members = members;
            return this;
        }

        /**
         * Stored as given, not copied; null replaces the empty default list.
         */
        public Builder setParams(List<ParamInformation> params) {
            this.params = params;
            return this;
        }

        public CreateIntegrationRequest build() {
            return new CreateIntegrationRequest(
                    this.correlationId,
                    this.key,
                    this.name,
                    this.type,
                    this.members,
                    this.params,
                    this.enabled);
        }
    }
}
