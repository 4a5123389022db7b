/*
 * Netty outbound stage that serializes each protocol message to its protobuf bytes and sends them
 * as one binary WebSocket frame.
 */
package com.e1c.g5rt.debugger.protocol.netty;

import com.e1c.g5rt.debugger.protocol.Protocol;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import java.util.List;

/**
 * Writes each protocol message as one binary WebSocket frame holding its protobuf encoding.
 */
public final class WebSocketProtobufMessageEncoder extends MessageToMessageEncoder<Protocol.Message> {

    @Override
    protected void encode(ChannelHandlerContext ctx, Protocol.Message msg, List<Object> out) {

        // wrappedBuffer uses the new array from toByteArray without a second copy.
        out.add(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(msg.toByteArray())));
    }
}
