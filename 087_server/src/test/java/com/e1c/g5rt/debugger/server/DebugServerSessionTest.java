/*
 * Each test starts a DebugServer on a free local port with a test authenticator and a named in-JVM
 * address for agents. A client then connects over WebSocket with JSON frames. Messages are checked
 * through two queues: frames the client receives are parsed into toClient, and messages the agent
 * channel reads go into toAgent. next() waits up to ten seconds on a queue and checks the payload
 * kind. The second test checks that a web agent already waiting for a session does not keep the
 * client's connection from completing.
 */
package com.e1c.g5rt.debugger.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.protocol.Protocol.Message.PayloadCase;
import com.e1c.g5rt.debugger.server.spi.IDebugClientAuthenticator;
import com.google.protobuf.util.JsonFormat;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.nio.NioEventLoopGroup;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * A debugger client that connects over WebSocket (JSON frames) opens a session that a waiting
 * script finds by its application; the server then relays the client's commands to the agent that
 * attaches to the session, the agent's events to the client, and the client's leaving to the agent.
 */
class DebugServerSessionTest {

    /**
     * This is the local Netty address name that agents connect to. The second test adds a suffix,
     * which gives its server a different name.
     */
    private static final String AGENTS = "debugServerSessionTest";

    /**
     * These queues are filled on listener threads and read by the test thread, so blocking queues
     * carry the hand-off.
     */
    private final BlockingQueue<Protocol.Message> toClient = new LinkedBlockingQueue<>();
    private final BlockingQueue<Protocol.Message> toAgent = new LinkedBlockingQueue<>();

    @Test
    void sessionRelaysBetweenClientAndAgent() throws Exception {
        int port;
        // Opening a socket on port 0 gets a free port from the system. The socket is closed at
        // once so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // This one-thread group serves only the agent's channel and is shut down in finally; the
        // server's close does not cover it.
        NioEventLoopGroup agentGroup = new NioEventLoopGroup(1);
        try (DebugServer server = new DebugServer()) {
            server.runWith(ConnectionBuilder.buildOnConfig(server, new Authenticator(), port, AGENTS, 2));

            // The client's headers name session-1 and send the credentials "token", which the
            // Authenticator maps to app-1.
            WebSocket client = openClient(port, 10);
            // waitForSession finds the session by the application id that authentication produced
            // and returns its id.
            assertEquals("session-1", server.getWaitingForSessionManager().waitForSession("app-1", 10, TimeUnit.SECONDS));

            Channel agent = new Bootstrap().group(agentGroup).channel(LocalChannel.class)
                    .handler(new SimpleChannelInboundHandler<Protocol.Message>() {
                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, Protocol.Message msg) {
                            toAgent.add(msg);
                        }
                    })
                    .connect(new LocalAddress(AGENTS)).sync().channel();
            // The agent announces it is attached to session-1. The assertion that follows checks
            // that the client receives this message with the agent's sender id kept.
            agent.writeAndFlush(Protocol.Message.newBuilder().setSenderId("agent-1")
                    .setDebugAgentAttached(Protocol.DebugAgentAttached.newBuilder().setSessionId("session-1")).build());
            assertEquals("agent-1", next(toClient, PayloadCase.DEBUGAGENTATTACHED).getSenderId());

            // The breakpoint request goes out as one JSON text frame; true marks it as the last
            // fragment.
            client.sendText(JsonFormat.printer().print(Protocol.Message.newBuilder()
                    .setSetBreakpoints(Protocol.SetBreakpoints.newBuilder().setRequestId(5)
                            .addBreakpoints(Protocol.Breakpoint.newBuilder().setModuleId("m").setLineNumber(3)))
                    .build()), true);
            assertEquals(3, next(toAgent, PayloadCase.SETBREAKPOINTS).getSetBreakpoints().getBreakpoints(0).getLineNumber());

            agent.writeAndFlush(Protocol.Message.newBuilder().setSenderId("agent-1")
                    .setDebugTargetStopped(Protocol.DebugTargetStopped.newBuilder()
                            .setReason(Protocol.DebugTargetStopped.Reason.Breakpoint)).build());
            assertEquals(Protocol.DebugTargetStopped.Reason.Breakpoint,
                    next(toClient, PayloadCase.DEBUGTARGETSTOPPED).getDebugTargetStopped().getReason());

            // A normal close from the client must reach the agent as a SESSIONCLOSED message, and
            // next() checks for it.
            client.sendClose(WebSocket.NORMAL_CLOSURE, "").get(10, TimeUnit.SECONDS);
            next(toAgent, PayloadCase.SESSIONCLOSED);
        } finally {
            // Shutdown uses no quiet period and a 50 ms timeout, so the test ends quickly.
            agentGroup.shutdownGracefully(0, 50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    void webAgentWaitingForItsSessionHoldsUpNoOtherConnection() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        BlockingQueue<String> toWebAgent = new LinkedBlockingQueue<>();
        try (DebugServer server = new DebugServer()) {
            server.runWith(ConnectionBuilder.buildOnConfig(server, new Authenticator(), port, AGENTS + "-web", 1));
            // The listener stores each received text fragment as it comes, without joining
            // fragments.
            HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(
                    URI.create("ws://127.0.0.1:" + port + "/?type=web_debug_agent&ver=22&appId=app-1&format=json"),
                    new WebSocket.Listener() {
                        @Override
                        public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                            toWebAgent.add(data.toString());
                            return WebSocket.Listener.super.onText(webSocket, data, last);
                        }
                    });
            // the web agent comes first and waits for the session that the client then opens
            Thread.sleep(500);
            // The client gets five seconds to finish its handshake, and the get fails if the
            // waiting web agent holds it up.
            openClient(port, 5);
            assertEquals("{\"code\":200,\"answer\":\"ALLOWED\"}", toWebAgent.poll(5, TimeUnit.SECONDS));
        }
    }

    private WebSocket openClient(int port, long seconds) throws Exception {
        // These headers carry the session id, protocol version and credentials the server reads
        // from a debug client.
        return HttpClient.newHttpClient().newWebSocketBuilder()
                .header("X-Debug-SessionId", "session-1")
                .header("X-Debug-Version", "22")
                .header("Authorization", "token")
                .buildAsync(URI.create("ws://127.0.0.1:" + port + "/?type=debugclient&format=json"),
                        new ClientListener())
                .get(seconds, TimeUnit.SECONDS);
    }

    private static Protocol.Message next(BlockingQueue<Protocol.Message> queue, PayloadCase payloadCase)
            throws InterruptedException {
        // If nothing arrives within ten seconds, poll returns null and the test fails on the next
        // line.
        Protocol.Message message = queue.poll(10, TimeUnit.SECONDS);
        assertEquals(payloadCase, message.getPayloadCase());
        return message;
    }

    private static final class Authenticator implements IDebugClientAuthenticator {
        @Override
        public String authenticateAndGetApplicationId(String credentials) {
            // Only the exact credentials "token" authenticate; anything else yields null.
            return "token".equals(credentials) ? "app-1" : null;
        }

        @Override
        public String getApplicationId() {
            return "app-1";
        }
    }

    /**
     * The class is not static because it adds parsed messages to the test's toClient queue.
     */
    private final class ClientListener implements WebSocket.Listener {
        private final StringBuilder text = new StringBuilder();

        @Override
        public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
            // Fragments are accumulated until the last one, and only then parsed as a whole
            // message.
            text.append(data);
            if (last) {
                Protocol.Message.Builder message = Protocol.Message.newBuilder();
                try {
                    JsonFormat.parser().merge(text.toString(), message);
                } catch (Exception e) {
                    // A parse failure is rethrown unchecked because onText cannot throw checked
                    // exceptions.
                    throw new IllegalStateException(e);
                }
                toClient.add(message.build());
                // The buffer is cleared so the next message starts empty.
                text.setLength(0);
            }
            // request(1) asks for the next frame; without it the WebSocket delivers no further
            // text to this listener.
            webSocket.request(1);
            return null;
        }
    }
}
