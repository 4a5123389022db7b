/*
 * Holds the reply to an external system description request: the common action and correlation
 * parts plus an Information object with a list of parameter descriptions. Information and
 * ExternalSystemDescriptionParameter are filled from JSON by property name. getInformation narrows
 * the stored base-typed information back to Information.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class GetExternalSystemDescriptionResponse extends EcsResponseBase {
    public GetExternalSystemDescriptionResponse(ResponseAction action, ResponseCorrelation correlation, Information information) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        return "GetExternalSystemDescriptionResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    /**
     * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in
     * the reply do not break parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Information implements ResponseInformationBase {
        @JsonProperty("params")
        private List<ExternalSystemDescriptionParameter> params = Collections.emptyList();

        @Override
        public String toString() {
            return "Information{" +
                    "params=" + params +
                    '}';
        }

        public List<ExternalSystemDescriptionParameter> getParams() {
            return params;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExternalSystemDescriptionParameter {
        @JsonProperty("key")
        private String key;
        @JsonProperty("required")
        private Boolean required;

        @Override
        public String toString() {
            // Prints, for example, {key=login,required=true}; an unset key or required prints as
            // null.
            return "{" +
                    "key=" + key +
                    "," +
                    "required=" + required +
                    '}';
        }


        public String getKey() {
            return key;
        }

        public Boolean getRequired() {
            return required;
        }
    }

    /**
     * @return The describing information
     */
    @Override
    public Information getInformation() {
        // The cast holds when the matching factory built this response with an Information
        // instance.
        return (Information) information;
    }
}
