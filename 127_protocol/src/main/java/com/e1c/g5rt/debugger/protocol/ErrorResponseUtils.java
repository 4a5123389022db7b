package com.e1c.g5rt.debugger.protocol;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;

import java.nio.charset.StandardCharsets;

/**
 * Builds the HTTP response that answers a connection request.
 */
public final class ErrorResponseUtils {

    /**
     * Makes the response for the given answer: its HTTP status tells the kind of failure (200 for
     * {@link RequestAnswer#ALLOWED}), and its plain text body is the answer's name, e.g.
     * {@code 409 SESSION_WITH_THIS_KEY_ALREADY_EXISTS}.
     *
     * @param requestAnswer the answer
     * @return a new response, not yet written
     */
    public static FullHttpResponse makeErrorResponse(RequestAnswer requestAnswer) {

        // The body is the enum name copied into a new UTF-8 buffer that the response owns. For
        // example, ALLOWED gives the 7-byte body "ALLOWED".
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status(requestAnswer),
                Unpooled.copiedBuffer(requestAnswer.name(), StandardCharsets.UTF_8));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, HttpHeaderValues.TEXT_PLAIN);
        // Content-Length is the body's byte count, read after the body is built, so the header
        // always matches what is sent.
        response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes());
        return response;
    }

    private static HttpResponseStatus status(RequestAnswer requestAnswer) {

        switch (requestAnswer) {
        case ALLOWED:
            return HttpResponseStatus.OK;
        case FORBIDDEN_BY_AUTHORISATION_SERVICE:
        case DEBUG_IS_DISABLED_IN_APPLICATION:
            return HttpResponseStatus.FORBIDDEN;
        case SESSION_DOES_NOT_EXIST:
        case APPLICATION_DOES_NOT_EXIST:
            return HttpResponseStatus.NOT_FOUND;
        case SESSION_WITH_THIS_KEY_ALREADY_EXISTS:
            return HttpResponseStatus.CONFLICT;
        case INTERNAL_SERVER_ERROR:
            return HttpResponseStatus.INTERNAL_SERVER_ERROR;
        // This branch covers BAD_REQUEST_PARAMS and the four WRONG_*_VERSION answers. A constant
        // added to the enum without its own case also ends up as 400.
        default:
            // Bad parameters and protocol version mismatches.
            return HttpResponseStatus.BAD_REQUEST;
        }
    }

    private ErrorResponseUtils() {

        // only static methods
    }
}
