package com.e1c.g5rt.appliedobjects.ecs.client;

import com.e1c.annotations.Nullable;

/**
 * Error codes of the exchange with the collaboration server: the codes the server puts into its
 * {@code error} replies, and the codes of faults found by the client in the messages.
 */
public enum ServerErrorCodes {
    OBJECT_NOT_FOUND("OBJECT_NOT_FOUND"),
    OBJECT_ALREADY_EXISTS("OBJECT_ALREADY_EXISTS"),
    ACCESS_DENIED("ACCESS_DENIED"),
    AUTHENTICATION_FAILED("AUTHENTICATION_FAILED"),
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    UNSUPPORTED_VERSION("UNSUPPORTED_VERSION"),

    /**
     * The client's own fault codes, C001 to C006, never match any server code above.
     */
    REQUEST_JSON_TRANSFORM("C001"),
    RESPONSE_JSON_TRANSFORM("C002"),
    RESPONSE_JSON_PARSE("C003"),
    RESPONSE_CREATE_OBJECT("C004"),
    RESPONSE_INCOMPLETE("C005"),
    RESPONSE_UNDEFINED_ACTION_TYPE("C006");

    private final String code;

    ServerErrorCodes(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Finds the error by its code.
     *
     * @param code code of the error
     * @return the error, or {@code null} for an unknown code
     */
    @Nullable
    public static ServerErrorCodes fromCode(@Nullable String code) {
        for (ServerErrorCodes value : values()) {
            // The stored code is never null, so a null or unknown code returns null instead of
            // throwing.
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
