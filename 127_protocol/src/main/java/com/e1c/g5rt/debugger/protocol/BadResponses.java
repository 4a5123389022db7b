package com.e1c.g5rt.debugger.protocol;

import com.google.gson.JsonObject;

import io.netty.handler.codec.http.FullHttpResponse;

import java.nio.charset.StandardCharsets;

/**
 * JSON form of the answers to connection requests, for peers that already talk over WebSocket
 * text frames (web debug agents).
 */
public final class BadResponses {

    /**
     * Gives the response as {@code {"code":404,"answer":"SESSION_DOES_NOT_EXIST"}}: the HTTP status
     * code and the body made by {@link ErrorResponseUtils#makeErrorResponse(RequestAnswer)}.
     *
     * @param response the response to describe; its content is read, not consumed
     * @return the JSON text
     */
    public static String toJson(FullHttpResponse response) {

        // The body goes in as a JSON string value, so any JSON inside it appears escaped, not
        // nested.
        JsonObject json = new JsonObject();
        json.addProperty("code", response.status().code());
        json.addProperty("answer", response.content().toString(StandardCharsets.UTF_8));
        return json.toString();
    }

    /**
     * Private, so no instances can be made.
     */
    private BadResponses() {

        // only static methods
    }
}
