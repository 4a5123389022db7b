/*
 * Routes the first full HTTP request on a connection to one of two pipeline setups, chosen by the
 * "type" query parameter: a web debug agent or a debug client. Once the parameter is present,
 * channelRead removes this handler, so later messages on that channel skip it. It then runs the
 * chosen path under the locales taken from Accept-Language. The debug client path builds its
 * pipeline on the I/O thread, while the web agent path runs on a thread of its own. A request with
 * no type or an unknown type gets an error response, and its channel is closed.
 */
package com.e1c.g5rt.debugger.server.connection.web;

import com.e1c.g5.i18n.G5I18nActionTemplate;
import com.e1c.g5rt.debugger.protocol.BadResponses;
import com.e1c.g5rt.debugger.protocol.ErrorResponseUtils;
import com.e1c.g5rt.debugger.protocol.RequestAnswer;
import com.e1c.g5rt.debugger.server.ISessionManager;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;
import com.e1c.g5rt.debugger.server.spi.IDebugClientAuthenticator;
import com.e1c.g5rt.debugger.server.spi.ISessionWaiter;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * Custom {@link io.netty.channel.ChannelInboundHandler}, that differentiates between
 * debug client(IDE) and WebAgent clients.
 */
@ChannelHandler.Sharable
public final class PipelineSelector extends ChannelInboundHandlerAdapter
{
	private static final Logger LOGGER = ServerLoggerFactory.getLogger();

	/**
	 * Query parameter name; its value is lowercased before matching, so "DebugClient" selects the
	 * debug client path as well.
	 */
	private static final String TYPE_KEY = "type";
	private static final String WEB_AGENT_TARGET_TYPE = "web_debug_agent";
	private static final String DEBUG_CLIENT_TYPE = "debugclient";

	/**
	 * Each builder is created once per selector, and since the handler is sharable, one selector
	 * may serve many channels.
	 */
	private final WebAgentPipelineBuilder webAgentPipelineBuilder;
	private final DebugClientPipelineBuilder debugClientPipelineBuilder;

	/**
	 * Create new PipelineSelector object
	 */
	public PipelineSelector(ISessionManager sessionManager, IDebugClientAuthenticator debugTokenResolver,
			ISessionWaiter waitingForSessionManager)
	{
		webAgentPipelineBuilder = new WebAgentPipelineBuilder(sessionManager, waitingForSessionManager);
		debugClientPipelineBuilder = new DebugClientPipelineBuilder(sessionManager, debugTokenResolver);
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg)
	{
		LOGGER.trace("Pipeline selector channel read: message={}", msg);

		// Messages other than full HTTP requests pass through unchanged.
		if (msg instanceof FullHttpRequest)
		{
			FullHttpRequest request = (FullHttpRequest) msg;

			QueryStringDecoder parser = new QueryStringDecoder(request.uri());

			if (parser.parameters().containsKey(TYPE_KEY))
			{
				// The handler is taken out before dispatch, so only the first request that carries
				// a type is routed.
				ctx.pipeline().remove(this);

				// Only the first value of a repeated parameter counts:
				// "?type=WEB_DEBUG_AGENT&type=x" selects the web agent path.
				String value = parser.parameters().get(TYPE_KEY).get(0).toLowerCase();

				// The locale list is read here, on the I/O thread, so the web agent thread can
				// reuse it.
				List<Locale> locales = getLocales(request);

				G5I18nActionTemplate.executeWithLocale(locales, () -> {
					switch (value)
					{
					case WEB_AGENT_TARGET_TYPE:
						// A web agent may wait for its session: it waits on a thread of its own, not on
						// this I/O thread, which serves other connections too.
						new Thread(() -> G5I18nActionTemplate.executeWithLocale(locales,
								() -> processWebAgent(ctx, msg, request, parser)), "Debugger-web-agent").start();
						break;
					case DEBUG_CLIENT_TYPE:
						processIDE(ctx, msg, request, parser);
						break;
					default:
						closeChannelWithResponse(ctx, msg, RequestAnswer.BAD_REQUEST_PARAMS);
						break;
					}
				});
			}
			else
			{
				closeChannelWithResponse(ctx, msg, RequestAnswer.BAD_REQUEST_PARAMS);
			}
		}
		else
		{
			ctx.fireChannelRead(msg);
		}
	}

	/**
	 * Return locales from request, ordered by descending weight
	 *
	 * @return locales
	 */
	private static List<Locale> getLocales(FullHttpRequest request)
	{
		// A missing or blank header yields an empty list.
		String requestedLangs = request.headers().get("Accept-Language");
		if (requestedLangs == null || requestedLangs.isEmpty())
		{
			return Collections.emptyList();
		}
		// "fr;q=0.5, en" parses to en with weight 1.0 and fr with weight 0.5, and the descending
		// sort gives [en, fr].
		return Locale.LanguageRange.parse(requestedLangs)
			.stream()
			.sorted(Comparator.comparing(Locale.LanguageRange::getWeight).reversed())
			.map(range -> new Locale(range.getRange()))
			.collect(Collectors.toList());
	}

	private void processIDE(ChannelHandlerContext ctx, Object msg, FullHttpRequest request, QueryStringDecoder parser)
	{
		LOGGER.debug("Creating pipeline for debug client (IDE). message={}", msg);
		// Only ALLOWED forwards the request, with its URI cleared; any other answer goes back as
		// an error response, and the channel closes.
		RequestAnswer requestAnswer = debugClientPipelineBuilder.makePipeline(ctx, parser, request);

		if (requestAnswer == RequestAnswer.ALLOWED)
		{
			request.setUri("");
			ctx.fireChannelRead(msg);
			return;
		}

		closeChannelWithResponse(ctx, msg, requestAnswer);
	}

	private void processWebAgent(ChannelHandlerContext ctx, Object msg, FullHttpRequest request, QueryStringDecoder parser)
	{
		// The request is forwarded whatever the answer. A text frame holding the answer's JSON is
		// then written, and the channel is closed after that write only when the answer is not
		// ALLOWED.
		RequestAnswer requestAnswer = webAgentPipelineBuilder.makePipeline(ctx, parser);
		request.setUri("");
		ctx.fireChannelRead(msg);

		if (requestAnswer != RequestAnswer.ALLOWED)
		{
			ctx.channel()
					.writeAndFlush(new TextWebSocketFrame(BadResponses.toJson(ErrorResponseUtils.makeErrorResponse(requestAnswer))))
					.addListener(ChannelFutureListener.CLOSE);
		}
		else
		{
			ctx.channel()
					.writeAndFlush(new TextWebSocketFrame(BadResponses.toJson(ErrorResponseUtils.makeErrorResponse(requestAnswer))));
		}
	}

	private static void closeChannelWithResponse(ChannelHandlerContext ctx, Object msg, RequestAnswer requestAnswer)
	{
		// The close listener runs once the write completes; the message is still fired on to the
		// next handler.
		ctx.channel()
				.writeAndFlush(ErrorResponseUtils.makeErrorResponse(requestAnswer))
				.addListener(ChannelFutureListener.CLOSE);
		ctx.fireChannelRead(msg);
	}
}
