/*
 * Builds a deleteApplicationLink request that names two applications by id; each construction gets
 * a new random correlation id.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

public final class DeleteApplicationLinkRequest extends EcsRequestBase<DeleteApplicationLinkRequest.Information> {

    public DeleteApplicationLinkRequest(UUID applicationId, UUID pairApplicationId) {
        super.action = new RequestAction("deleteApplicationLink");
        super.correlation = new RequestCorrelation(UUID.randomUUID());
        super.information = new Information(applicationId, pairApplicationId);
    }

    /**
     * Has no getters; Jackson reads the two fields through their JsonProperty annotations.
     */
    public static class Information {
        /**
         * The two ids are sent as "firstId" and "secondId"; the Java names applicationId and
         * pairApplicationId never appear in the JSON.
         */
        @JsonProperty(value = "firstId")
        private final UUID applicationId;

        @JsonProperty(value = "secondId")
        private final UUID pairApplicationId;

        Information(UUID applicationId, UUID pairApplicationId) {
            this.applicationId = applicationId;
            this.pairApplicationId = pairApplicationId;
        }
    }
}
