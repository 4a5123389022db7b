/*
 * Splits a raw frame into a leading numeric code and the text after it, then classifies the frame
 * by that code: 0 is a connection, 42 is a message, and any other code is ignored. Instances are
 * built only through createEcsMessage, which throws EcsApiProtocolException when no code can be
 * parsed.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.wss;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.IMessageList;
import com.e1c.g5rt.appliedobjects.ecs.client.ServerErrorCodes;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiProtocolException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EcsMessage {

    enum IntegrationMessageG5Type {
        CONNECTION,
        MESSAGE,
        IGNORED
    }

    private int code;
    private @Nullable String body;

    private static final Pattern PATTERN = Pattern.compile("(\\d+)");

    private EcsMessage(int code, @Nullable String body) {
        this.code = code;
        this.body = body;
    }

    /**
     * For "42[1]" the digits end at 2, so the code is 42 and the body is "[1]". For "0" nothing
     * follows the digits, so the whole string becomes the code and the body stays null. Text
     * before the digits, no digits at all, or an empty string makes parseInt fail, which is
     * rethrown as a protocol error.
     */
    static EcsMessage createEcsMessage(@Nonnull String strMessage) {
        int bodyStartPos = getBodyStartPos(strMessage);
        int intCode;
        String body = null;

        try {
            if (bodyStartPos < 0) {
                intCode = Integer.parseInt(strMessage);
            } else {
                intCode = Integer.parseInt(strMessage.substring(0, bodyStartPos));
                body = strMessage.substring(bodyStartPos);
            }
        } catch (NumberFormatException ex) {
            throw new EcsApiProtocolException(IMessageList.Messages.communication_error(ServerErrorCodes.RESPONSE_UNDEFINED_ACTION_TYPE.getCode()), ex);
        }

        return new EcsMessage(intCode, body);
    }

    // Position right after the first run of digits, or -1 if nothing follows it
    private static int getBodyStartPos(String strMessage) {
        int bodyStartPos = -1;
        Matcher matcher = PATTERN.matcher(strMessage);
        // When the digits run to the end of the string, -1 is kept, so the caller parses the whole
        // string as the code.
        if (matcher.find() && matcher.end() != strMessage.length()) {
            bodyStartPos = matcher.end();
        }

        return bodyStartPos;
    }


    IntegrationMessageG5Type getMessageType() {
        switch (code) {
            case 0:
                return IntegrationMessageG5Type.CONNECTION;
            case 42:
                return IntegrationMessageG5Type.MESSAGE;
            default:
                return IntegrationMessageG5Type.IGNORED;
        }
    }

    @Nullable
    String getMessageBody() {
        return body;
    }
}
