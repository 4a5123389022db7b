/*
 * Represents a bare success reply from the server. It carries action and correlation plus an empty
 * Information marker, so callers learn only that the request completed.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public class OkResponse extends EcsResponseBase {
    public OkResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            OkResponse.Information information
    ) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        // Starts the text with the action's own string rather than a fixed class name, so replies
        // to different actions read differently; action must be non-null.
        return action.toString() + "{" +
                "information=" + information +
                '}';
    }

    /**
     * Пустой объект информации. Используется в ответах от сервера об удачном исполнении
     * запроса.
     */
    public final static class Information implements ResponseInformationBase {}
}
