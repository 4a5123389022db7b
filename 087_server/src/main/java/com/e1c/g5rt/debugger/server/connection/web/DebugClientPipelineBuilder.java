/*
 * Decides whether an HTTP request from an IDE may open a debug session and, if it may, turns its
 * channel into a WebSocket debug channel. Authentication comes first: the request needs session-id
 * and version headers, its version must equal 22, and the authenticator must map its Authorization
 * header to an application id. Only then does registerClient() register a session under that id,
 * upgrade the channel and append the session's message handlers. Every outcome, success or
 * failure, is returned as a RequestAnswer and not thrown.
 */
package com.e1c.g5rt.debugger.server.connection.web;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.debugger.protocol.DebugIsDisabledInApplicationException;
import com.e1c.g5rt.debugger.protocol.RequestAnswer;
import com.e1c.g5rt.debugger.protocol.SessionAlreadyExistsException;
import com.e1c.g5rt.debugger.server.ApplicationDoesNotExistException;
import com.e1c.g5rt.debugger.server.ISession;
import com.e1c.g5rt.debugger.server.ISessionManager;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;
import com.e1c.g5rt.debugger.server.internal.channelReaders.IDEChannelContext;
import com.e1c.g5rt.debugger.server.internal.channelReaders.IDEDebugClientMessageHandler;
import com.e1c.g5rt.debugger.server.internal.channelReaders.SetBreakpointsInterceptor;
import com.e1c.g5rt.debugger.server.spi.IDebugClientAuthenticator;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.QueryStringDecoder;

import org.slf4j.Logger;

/**
 * Builds {@link RequestAnswer} based on client authentication.
 */
final class DebugClientPipelineBuilder {

	private static final Logger LOGGER = ServerLoggerFactory.getLogger();

	private static final String LOGGER_PREFIX = "DebugClientPipeline";

	private final ISessionManager sessionManager;
	private final IDebugClientAuthenticator debugTokenResolver;

	DebugClientPipelineBuilder(ISessionManager sessionManager,
			IDebugClientAuthenticator debugTokenResolver) {
		this.sessionManager = sessionManager;
		this.debugTokenResolver = debugTokenResolver;
	}

	/**
	 * Authenticates client and makes pipeline to it.
	 * 
	 * @param context
	 *            {@link ChannelHandlerContext}
	 * @param queryStringDecoder
	 *            {@link QueryStringDecoder}
	 * @param request
	 *            {@link FullHttpRequest}
	 * @return {@link RequestAnswer}
	 */
	@Nullable
	RequestAnswer makePipeline(ChannelHandlerContext context, QueryStringDecoder queryStringDecoder,
			FullHttpRequest request) {
		LOGGER.debug("Client authentication started");

		AuthenticationResult authResult = authenticateClient(request);

		// Any answer other than ALLOWED is returned unchanged; the application id is read only on
		// success, the one case where it is set.
		if (authResult.requestAnswer != RequestAnswer.ALLOWED) {
			LOGGER.debug("Client authentication failed. answer={}", authResult);
			return authResult.requestAnswer;
		}

		LOGGER.debug("Client authentication succeed. answer={}", authResult);
		return registerClient(request, queryStringDecoder, context, authResult.applicationId);
	}

	/**
	 * The checks run in a fixed order and the first failure decides the answer; for example, a
	 * request missing both X-Debug-SessionId and X-Debug-Version gets BAD_REQUEST_PARAMS.
	 */
	private AuthenticationResult authenticateClient(FullHttpRequest request) {
		if (request.headers() == null) {
			LOGGER.warn("{}: http request from IDE doesn't contain headers.", LOGGER_PREFIX);
			return authFail(RequestAnswer.BAD_REQUEST_PARAMS);
		}

		if (!request.headers().contains("X-Debug-SessionId")) {
			LOGGER.warn("{}:headers don't contain {}", LOGGER_PREFIX, "X-Debug-SessionId");
			return authFail(RequestAnswer.BAD_REQUEST_PARAMS);
		}

		// A missing version header gets the same answer as a version below 22.
		if (!request.headers().contains("X-Debug-Version")) {
			LOGGER.warn("{}: http request from IDE doesn't contain header with version: {}",
					LOGGER_PREFIX, "X-Debug-Version");
			return authFail(RequestAnswer.WRONG_IDE_PROTOCOL_SERVER_VERSION_BIGGER);
		}

		int ideProtocolVersion = parseIdeProtocolVersion(request);

		// Worked cases: a header of 23 gives 22 < 23, so the answer is
		// WRONG_IDE_PROTOCOL_SERVER_VERSION_SMALLER. A header of 21, or a value that cannot be
		// parsed and is read as -1, gives WRONG_IDE_PROTOCOL_SERVER_VERSION_BIGGER.
		if (22 != ideProtocolVersion) {
			LOGGER.warn("{}: server protocol version is {} and IDE requests {}.", LOGGER_PREFIX,
					22,
					ideProtocolVersion);

			if (22 < ideProtocolVersion) {
				return authFail(RequestAnswer.WRONG_IDE_PROTOCOL_SERVER_VERSION_SMALLER);
			} else {
				return authFail(RequestAnswer.WRONG_IDE_PROTOCOL_SERVER_VERSION_BIGGER);
			}
		}

		String debugToken = request.headers().get("Authorization");
		// A null application id from the authenticator means rejection; any non-null value counts
		// as success.
		String applicationId = debugTokenResolver.authenticateAndGetApplicationId(debugToken);

		if (applicationId == null) {
			LOGGER.info("Debug token resolving service blocked token. Rejecting debug session initialization.");
			return authFail(RequestAnswer.FORBIDDEN_BY_AUTHORISATION_SERVICE);
		}

		LOGGER.info("Authentication of debug client succeed. applicationId={}", applicationId);

		return AuthenticationResult.success(applicationId);
	}

	/**
	 * Returns -1 when the header value is not a decimal int, and the caller then treats it as a
	 * version lower than the server's.
	 */
	private int parseIdeProtocolVersion(FullHttpRequest request) {
		int ideProtocolVersion = -1;
		String version = request.headers().get("X-Debug-Version");
		try {
			ideProtocolVersion = Integer.parseInt(version);
		} catch (NumberFormatException e) {
			LOGGER.warn("{}: http request from IDE contains bad header with version. Can't parse:\"{}\".",
					LOGGER_PREFIX,
					version);
		}
		return ideProtocolVersion;
	}

	@Nonnull
	private AuthenticationResult authFail(RequestAnswer failureReason) {
		return AuthenticationResult.fail(failureReason);
	}

	/**
	 * The Authorization header is read again here and stored, together with the session id and
	 * application id, in the IDEChannelContext used to register the session.
	 */
	private RequestAnswer registerClient(FullHttpRequest request, QueryStringDecoder queryStringDecoder,
			ChannelHandlerContext context, String applicationId) {
		LOGGER.info("Got applicationId={} for debug from PaaS", applicationId);

		String token = request.headers().get("Authorization");
		String errorString = "Error occurred during client registration.";
		ISession session;

		try {
			String sessionId = request.headers().get("X-Debug-SessionId");
			IDEChannelContext channelContext = new IDEChannelContext(context.channel(), sessionId, applicationId,
					token);

			// Known registration failures map to specific answers, and any other exception becomes
			// INTERNAL_SERVER_ERROR; in all these cases no handlers are added.
			session = sessionManager.registerSession(channelContext);

		} catch (SessionAlreadyExistsException e) {
			LOGGER.warn("Got session already exists during client registration", e);
			return RequestAnswer.SESSION_WITH_THIS_KEY_ALREADY_EXISTS;
		} catch (DebugIsDisabledInApplicationException e) {
			LOGGER.warn(errorString, e);
			return RequestAnswer.DEBUG_IS_DISABLED_IN_APPLICATION;
		} catch (ApplicationDoesNotExistException e) {
			LOGGER.warn(errorString, e);
			return RequestAnswer.APPLICATION_DOES_NOT_EXIST;
		} catch (Exception e) {
			LOGGER.warn(errorString, e);
			return RequestAnswer.INTERNAL_SERVER_ERROR;
		}

		try {
			// The upgrade runs only after a session exists; an IllegalArgumentException from it
			// gives BAD_REQUEST_PARAMS.
			WebSocketHelper.upgradeContextToWebSockets(queryStringDecoder, context);
		} catch (IllegalArgumentException e) {
			LOGGER.warn(errorString, e);
			return RequestAnswer.BAD_REQUEST_PARAMS;
		}

		// These are added after the upgrade and in this order, so inbound messages pass through
		// SetBreakpointsInterceptor before IDEDebugClientMessageHandler; both receive the session
		// just registered.
		context.pipeline().addLast(new ChannelHandler[] { new SetBreakpointsInterceptor(session) });
		context.pipeline().addLast(new ChannelHandler[] { new IDEDebugClientMessageHandler(session) });

		return RequestAnswer.ALLOWED;
	}

	/**
	 * Pairs an answer with an application id: fail() leaves the id null, and success() always sets
	 * the answer to ALLOWED. toString() supplies the text for the debug log lines in
	 * makePipeline().
	 */
	private static class AuthenticationResult {
		private final String applicationId;

		private final RequestAnswer requestAnswer;

		private AuthenticationResult(RequestAnswer requestAnswer, String appBaseId) {
			this.applicationId = appBaseId;
			this.requestAnswer = requestAnswer;
		}

		private static AuthenticationResult fail(RequestAnswer result) {
			return new AuthenticationResult(result, null);
		}

		private static AuthenticationResult success(String applicationId) {
			return new AuthenticationResult(RequestAnswer.ALLOWED, applicationId);
		}

		@Override
		public String toString() {
			return "AuthenticationResult{" +
					"applicationId='" + applicationId + '\'' +
					", requestAnswer=" + requestAnswer +
					'}';
		}
	}
}
