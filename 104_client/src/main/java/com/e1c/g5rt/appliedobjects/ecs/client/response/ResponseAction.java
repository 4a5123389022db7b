package com.e1c.g5rt.appliedobjects.ecs.client.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Action of a response: the first element of a server message, e.g. {@code "getConversationOk"}.
 */
public final class ResponseAction {

    private final String name;

    @JsonCreator
    public ResponseAction(String name) {
        this.name = name;
    }

    @JsonValue
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
