/*
 * Holds the reply to a request for a single message template. Its information is the
 * IntegrationMessageTemplate type nested in GetIntegrationMessageTemplatesResponse; that type
 * implements ResponseInformationBase, so one template has the same shape whether it is fetched
 * alone or in a list.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationMessageTemplateResponse extends EcsResponseBase {
    public GetIntegrationMessageTemplateResponse(ResponseAction action, ResponseCorrelation correlation, GetIntegrationMessageTemplatesResponse.IntegrationMessageTemplate information) {
        super(action, correlation, information);
    }

    /**
     * @return The found template
     */
    @Override
    public GetIntegrationMessageTemplatesResponse.IntegrationMessageTemplate getInformation() {
        // A null information casts to null; any other type would throw ClassCastException.
        return (GetIntegrationMessageTemplatesResponse.IntegrationMessageTemplate) information;
    }

    @Override
    public String toString() {
        return "GetIntegrationMessageTemplateResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }
}
