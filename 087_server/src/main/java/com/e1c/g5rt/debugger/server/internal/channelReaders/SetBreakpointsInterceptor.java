/*
 * Checks SetBreakpoints messages against the session's application proxy before they travel
 * further down the pipeline, and passes other messages through untouched. Each breakpoint whose
 * module is unknown, or whose line has no executable code, gets an error BreakpointChanged answer
 * written back on this channel. Only the remaining breakpoints go to the next handler. For
 * example, three breakpoints with one LINE_MISS produce one error answer and a rebuilt message
 * holding the other two.
 */
package com.e1c.g5rt.debugger.server.internal.channelReaders;

import com.e1c.g5rt.core.debug.BreakpointValidationResult;
import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.IMessageList;
import com.e1c.g5rt.debugger.server.ISession;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;
import com.e1c.g5rt.debugger.server.spi.IApplicationDebugProxy;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.ArrayList;
import java.util.List;

import lombok.val;

import org.slf4j.Logger;

/**
 * Перехватчик сообщений SetBreakpoints.
 * Осуществляет серверную валидацию точек останова.
 */
public class SetBreakpointsInterceptor extends SimpleChannelInboundHandler<Protocol.Message> {
	private static final Logger LOGGER = ServerLoggerFactory.getLogger();

	private final ISession session;

	public SetBreakpointsInterceptor(ISession session) {
		this.session = session;
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Protocol.Message message) throws Exception {
		if (message.getPayloadCase() == Protocol.Message.PayloadCase.SETBREAKPOINTS) {
			processSetbreakpointCommand(ctx, message);
		} else {
			// пропускаем сообщение дальше по пайплайну
			ctx.fireChannelRead(message);
		}
	}

	/**
	 * Валидировать точки останова в исходном сообщении.
	 * Отфильтрованные точки отсылаются по пайплайну.
	 * Если все точки не прошли валидацию, следующему хендлеру ничего не пересылается
	 *
	 * @param ctx     контекст канала
	 * @param message исходное сообщение SetBreakpoint
	 */
	private void processSetbreakpointCommand(ChannelHandlerContext ctx, Protocol.Message message) {
		LOGGER.trace("Validating breakpoint at server-side");

		IApplicationDebugProxy app = session.getApplicationProxy();

		List<Protocol.Breakpoint> breakpoints = message.getSetBreakpoints().getBreakpointsList();

		List<Protocol.Breakpoint> successfulBreakpoints = new ArrayList<>();

		for (val breakpoint : breakpoints) {
			// Any result other than NO_SUCH_MODULE or LINE_MISS counts as passed.
			val result = app.validateBreakpoint(breakpoint.getModuleId(), breakpoint.getLineNumber());

			if (result == BreakpointValidationResult.NO_SUCH_MODULE) {
				sendFailBreakpointEvent(ctx, breakpoint, IMessageList.Messages.no_such_module(breakpoint.getModuleId()));

			} else if (result == BreakpointValidationResult.LINE_MISS) {
				sendFailBreakpointEvent(ctx, breakpoint, IMessageList.Messages.no_executable_code_on_this_line());

			} else {
				// валидация пройдена
				successfulBreakpoints.add(breakpoint);
			}
			
		}

		// When every breakpoint failed, or the list was empty, nothing goes downstream. In the
		// empty case no answer is sent at all.
		if (!successfulBreakpoints.isEmpty()) {
			// Only a partial failure needs a rebuilt message. When all breakpoints pass, the
			// original message is forwarded as is.
			if (successfulBreakpoints.size() != breakpoints.size()) {
				relaySuccessfulBreakpoints(ctx, message, successfulBreakpoints);
			} else {
				LOGGER.trace("Pushing all breakpoints to agents");
				ctx.fireChannelRead(message);
			}
		}
	}

	/**
	 * Отфильтрованные по результатам валидации точки пересылаются следующему хендлеру.
	 */
	private void relaySuccessfulBreakpoints(ChannelHandlerContext ctx, Protocol.Message sourceMessage,
											List<Protocol.Breakpoint> successfulBreakpoints) {
		LOGGER.trace("Pushing validated breakpoints to agents");

		// Keeps the sender, destination and request id of the source, so later handlers route it
		// as they would the original.
		Protocol.Message newMsg = Protocol.Message.newBuilder()
				.setSenderId(sourceMessage.getSenderId())
				.setDestinationId(sourceMessage.getDestinationId())
				.setSetBreakpoints(Protocol.SetBreakpoints.newBuilder()
						.setRequestId(sourceMessage.getSetBreakpoints().getRequestId())
						.addAllBreakpoints(successfulBreakpoints))
				.build();

		ctx.fireChannelRead(newMsg);
	}

	private void sendFailBreakpointEvent(ChannelHandlerContext ctx, Protocol.Breakpoint breakpoint, String error) {
		LOGGER.trace("Sending failed breakpoint result to ide");

		val answer = Protocol.BreakpointAnswer.newBuilder()
				.setBreakpoint(breakpoint)
				.setStatus(Protocol.BreakpointAnswer.Status.Error)
				.setError(error)
				.build();

		val message = Protocol.Message.newBuilder()
				.setSenderId("debugServer")
				.setBreakpointChanged(answer)
				.build();

		// Written from this handler's position outward, so the error goes back to the peer that
		// sent the request rather than on toward the agents.
		ctx.writeAndFlush(message);
	}
}
