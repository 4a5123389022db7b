/*
 * Handles the first message on an inner debug agent channel. If it is a DebugAgentAttached message
 * for a live session, the handler swaps itself out of the pipeline for a session-bound
 * JavaDebugAgentMessageHandler and forwards that same message to it. Any other first message, or
 * one that names an empty or inactive session, makes it disconnect the channel.
 */
package com.e1c.g5rt.debugger.server.connection.common;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.ISession;
import com.e1c.g5rt.debugger.server.ISessionManager;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;
import com.e1c.g5rt.debugger.server.internal.channelReaders.JavaDebugAgentMessageHandler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.slf4j.Logger;

/**
 * The pipeline that is used to serve inner java debug agent inbound connection.
 *
 */
public final class JavaDebugAgentPipeline extends SimpleChannelInboundHandler<Protocol.Message> {

    private static final Logger LOGGER = ServerLoggerFactory.getLogger();
    private static final String LOGGER_PREFIX = "JPipeline: ";
    private final ISessionManager manager;

    public JavaDebugAgentPipeline(final ISessionManager manager) {

        this.manager = manager;
    }

    /**
     * Runs only while this handler is still in the pipeline, that is, when the channel goes away
     * before an attach message has replaced it.
     */
    @Override
    public void channelUnregistered(final ChannelHandlerContext context) {

        LOGGER.debug("{}Inner debug agent was disconnected before starting.", LOGGER_PREFIX);
    }

    @Override
    public void exceptionCaught(final ChannelHandlerContext ctx, final Throwable cause) throws Exception {

        LOGGER.error("{}exception caught {}", LOGGER_PREFIX, cause);
        // The superclass call passes the exception on to the next handler in the pipeline.
        super.exceptionCaught(ctx, cause);
    }

    @Override
    protected void channelRead0(
            final ChannelHandlerContext context,
            final Protocol.Message message) throws Exception {

        LOGGER.trace("{}{}", LOGGER_PREFIX, message);

        // The attach message must come first, because it carries the session id that the channel
        // is bound to.
        if (message.getPayloadCase() == Protocol.Message.PayloadCase.DEBUGAGENTATTACHED)
        {
            final ISession session
                    = manager.getSession(message.getDebugAgentAttached().getSessionId());
            // Rejects a session with an empty id, such as ISession.NO_SESSION, as well as one that
            // is no longer active.
            if (session.getSessionId().isEmpty() || !session.isActive())
            {
                LOGGER.debug("{}disconnecting due to obsolete session", LOGGER_PREFIX);
                context.channel().disconnect();
                return;
            }

            final JavaDebugAgentMessageHandler handler
                    = new JavaDebugAgentMessageHandler(session);

            // Hand the channel over to the session handler and let it process the attach message.
            context.pipeline().remove(this);
            // The new handler goes at the end of the pipeline, taking the place this handler held.
            context.pipeline().addLast(handler);
            // The attach message was already consumed here, so it is handed to the new handler
            // directly to let it register the agent with the session.
            handler.channelRead(context, message);
        }
        else
        {
            LOGGER.warn("{}wrong first message from agent: {}", LOGGER_PREFIX, message);
            context.channel().disconnect();
        }
    }
}
