/*
 * Runs one sample message through each encoder and its matching decoder on embedded channels,
 * checking that the decoded message equals the original, and checks the frame kind or the JSON
 * text.
 */
package com.e1c.g5rt.debugger.protocol.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.google.protobuf.ByteString;

import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import org.junit.jupiter.api.Test;

/**
 * A message written by an encoder comes back whole from the matching decoder, in one frame of the
 * format's kind.
 */
class WebSocketMessageCodecTest {

    /**
     * Nested messages, a bytes field and non-default numbers are filled in, so a codec that drops
     * data fails the equality check; this ByteString is the protobuf class.
     */
    private static final Protocol.Message STOPPED = Protocol.Message.newBuilder()
            .setSenderId("agent-1")
            .setDebugTargetStopped(Protocol.DebugTargetStopped.newBuilder()
                    .setReason(Protocol.DebugTargetStopped.Reason.Breakpoint)
                    .setCallStack(Protocol.CallStack.newBuilder().addFrame(Protocol.StackFrame.newBuilder()
                            .setId(0)
                            .setDebugModuleId("module-1")
                            .setModuleName(Protocol.QName.newBuilder().setNamespace("ns").setName("Main"))
                            .setChecksum(ByteString.copyFrom(new byte[] { 1, 2, 3 }))
                            .setMethod("Run")
                            .setLineNumber(7)
                            .addVariable(Protocol.Variable.newBuilder()
                                    .setName("x").setType("Number").setValue("42").setVariableReference(3)))))
            .build();

    @Test
    void protobufRoundTrip() {
        WebSocketFrame frame = roundTrip(new EmbeddedChannel(new WebSocketProtobufMessageEncoder()),
                new EmbeddedChannel(new WebSocketProtobufMessageDecoder()));
        // The protobuf encoder must produce binary frames.
        assertInstanceOf(BinaryWebSocketFrame.class, frame);
    }

    @Test
    void jsonRoundTrip() {
        WebSocketFrame frame = roundTrip(new EmbeddedChannel(new WebSocketJsonMessageEncoder()),
                new EmbeddedChannel(new WebSocketJsonMessageDecoder()));
        // The cast throws if the JSON encoder produced any other frame kind.
        String text = ((TextWebSocketFrame) frame).text();
        // The client reads the payload case, enums and fields by their .proto names.
        assertTrue(text.contains("\"debugTargetStopped\":{"), text);
        assertTrue(text.contains("\"reason\":\"Breakpoint\""), text);
        // Line number 7 is not the default value, so the printer keeps the field.
        assertTrue(text.contains("\"lineNumber\":7"), text);
    }

    /**
     * Encodes STOPPED, passes the frame to the decoder, checks the decoded message and returns the
     * frame for format checks.
     */
    private static WebSocketFrame roundTrip(EmbeddedChannel encoder, EmbeddedChannel decoder) {
        encoder.writeOutbound(STOPPED);
        WebSocketFrame frame = encoder.readOutbound();
        // retainedDuplicate raises the reference count, so the decoder's release after decoding
        // leaves the frame readable for the caller's checks.
        decoder.writeInbound(frame.retainedDuplicate());
        assertEquals(STOPPED, decoder.readInbound());
        return frame;
    }
}
