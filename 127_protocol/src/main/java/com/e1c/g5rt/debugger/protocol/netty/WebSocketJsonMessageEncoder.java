package com.e1c.g5rt.debugger.protocol.netty;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.google.protobuf.util.JsonFormat;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.io.IOException;
import java.util.List;

/**
 * Writes each protocol message as one text WebSocket frame holding its protobuf JSON form
 * (field names as in the .proto, enums by name, fields at their default value left out).
 */
public final class WebSocketJsonMessageEncoder extends MessageToMessageEncoder<Protocol.Message> {

    /**
     * Without whitespace the output reads {"lineNumber":7}, not {"lineNumber": 7}. The codec test
     * matches this exact form.
     */
    private static final JsonFormat.Printer PRINTER = JsonFormat.printer().omittingInsignificantWhitespace();

    @Override
    protected void encode(ChannelHandlerContext ctx, Protocol.Message msg, List<Object> out) throws IOException {

        out.add(new TextWebSocketFrame(PRINTER.print(msg)));
    }
}
