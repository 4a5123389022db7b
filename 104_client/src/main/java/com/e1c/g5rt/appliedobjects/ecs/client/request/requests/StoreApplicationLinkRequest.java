package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import java.util.UUID;

import com.e1c.g5rt.appliedobjects.ecs.client.protodata.ApplicationsUnion;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

/**
 * Тело запроса для {@code storeApplicationLink}
 */
public final class StoreApplicationLinkRequest extends EcsRequestBase<ApplicationsUnion> {
    /**
     * Конструктор для {@link StoreApplicationLinkRequest}
     * @param applicationsUnion - ApplicationsUnion
     */
    public StoreApplicationLinkRequest(ApplicationsUnion applicationsUnion){
        // The correlation is a random UUID, unique to each instance.
        action = new RequestAction("storeApplicationLink");
        correlation = new RequestCorrelation(UUID.randomUUID());
        // The union object is stored as the body without being copied, so later changes to it show
        // up in this request.
        information = applicationsUnion;
    }
}
