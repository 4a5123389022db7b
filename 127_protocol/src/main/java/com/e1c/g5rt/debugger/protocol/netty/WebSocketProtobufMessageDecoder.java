/*
 * Netty inbound stage that parses the payload of each binary WebSocket frame as one
 * protobuf-encoded protocol message.
 */
package com.e1c.g5rt.debugger.protocol.netty;

import com.e1c.g5rt.debugger.protocol.Protocol;

import io.netty.buffer.ByteBufInputStream;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import java.io.IOException;
import java.util.List;

/**
 * Reads a protocol message from each binary WebSocket frame (its protobuf encoding).
 */
public final class WebSocketProtobufMessageDecoder extends MessageToMessageDecoder<BinaryWebSocketFrame> {

    @Override
    protected void decode(ChannelHandlerContext ctx, BinaryWebSocketFrame frame, List<Object> out)
            throws IOException {

        // The stream reads the frame buffer in place and does not release it on close;
        // MessageToMessageDecoder releases the frame after decode.
        try (ByteBufInputStream in = new ByteBufInputStream(frame.content())) {
            out.add(Protocol.Message.parseFrom(in));
        }
    }
}
