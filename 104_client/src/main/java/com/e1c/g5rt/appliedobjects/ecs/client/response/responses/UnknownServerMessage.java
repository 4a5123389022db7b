/*
 * Represents a server message kept in generic form. Its Information part keeps a single info
 * string, which defaults to empty, and ignores every other JSON property, so a payload of any
 * shape can be read without failing. Only code in this package can construct it.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public final class UnknownServerMessage extends EcsResponseBase {

    /**
     * Ignoring unknown properties lets payloads of any shape parse, keeping only info when it is
     * present.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Information implements ResponseInformationBase {
        @Override
        public String toString() {
            return "Information{" +
                    "info='" + info + '\'' +
                    '}';
        }

        /**
         * Starts empty rather than null, and this class has no setter for it.
         */
        private String info = "";

        public String getInfo() {
            return info;
        }
    }

    /**
     * Package-private, so only classes in this package can create instances.
     */
    UnknownServerMessage(
            ResponseAction action,
            ResponseCorrelation correlation,
            Information information
    ) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        return "UnknownServerMessage{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        // Cannot fail for a non-null value, because the constructor only takes Information.
        return (Information)information;
    }
}
