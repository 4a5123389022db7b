/*
 * Netty inbound stage that turns each text WebSocket frame into one protocol message by parsing
 * the frame text as protobuf JSON.
 */
package com.e1c.g5rt.debugger.protocol.netty;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.google.protobuf.util.JsonFormat;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.io.IOException;
import java.util.List;

/**
 * Reads a protocol message from each text WebSocket frame holding its protobuf JSON form.
 */
public final class WebSocketJsonMessageDecoder extends MessageToMessageDecoder<TextWebSocketFrame> {

    /**
     * One parser with default settings is shared by all instances.
     */
    private static final JsonFormat.Parser PARSER = JsonFormat.parser();

    @Override
    protected void decode(ChannelHandlerContext ctx, TextWebSocketFrame frame, List<Object> out) throws IOException {

        Protocol.Message.Builder builder = Protocol.Message.newBuilder();
        // Text that is not valid message JSON throws an IOException here, so nothing is added to
        // the output.
        PARSER.merge(frame.text(), builder);
        out.add(builder.build());
    }
}
