/*
 * Holds shared constants for the collaboration runtime: the default service address, the API
 * version numbers needed for each feature group, and default content types.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

public final class EcsConstants {
    /**
     * The default endpoint is a secure WebSocket address on port 443.
     */
    public static final String DIALOG_URL = "wss://1cdialog.com:443";
    /**
     * DEFAULT_VERSION_API is 24, the same as the message templates minimum, so every
     * *_MIN_VERSION_API value here is at most the default.
     */
    public static final int DEFAULT_VERSION_API = 24;
    public static final int ATTACHMENT_MIN_VERSION_API = 5;
    public static final int APPLICATIONS_MIN_VERSION_API = 4;
    public static final int USERS_MIN_VERSION_API = 6;
    public static final int WATCH_CONVERSATION_MIN_VERSION_API = 6;
    public static final int INTEGRATION_MIN_VERSION_API = 8;
    public static final int MESSAGE_TEMPLATES_MIN_VERSION_API = 24;
    /**
     * Content type used when an attachment has none.
     */
    public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    public static final String DEFAULT_MESSAGE_DATA_TYPE = "application/vnd.1c.json-internal";

    private EcsConstants() {
    }
}
