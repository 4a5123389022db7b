/*
 * Runs the debug server: it owns one SessionManager and a WaitingForSessionManager, and runs an
 * IConnectionsService that is supplied from outside. runWith starts the connections and marks the
 * server running. stop, which close also calls, stops the connections first and then shuts the
 * session manager down. Both constructors go through the private one, so the waiting manager is
 * always wired to the session manager.
 */
package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.protocol.DebuggerException;
import com.e1c.g5rt.debugger.server.internal.SessionManager;
import com.e1c.g5rt.debugger.server.internal.WaitingForSessionManager;
import com.e1c.g5rt.debugger.server.spi.ISessionWaiter;

import org.slf4j.Logger;

/**
 * The server for debug process.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DebugServer implements AutoCloseable {

    private static final Logger LOGGER = ServerLoggerFactory.getLogger();
    private final SessionManager sessionManager;
    private final WaitingForSessionManager waitingForSessionManager;
    /**
     * Set only after start() returns without error, so stop() never sees a service that failed to
     * start.
     */
    private IConnectionsService connections;
    /**
     * Guards stop() and close(), so that stopping twice, or stopping before runWith has succeeded,
     * does nothing.
     */
    private boolean isRunning = false;

    public DebugServer() {

        this(new SessionManager());
    }

    /**
     * @param appDebugSettingsService debug settings service
     */
    public DebugServer(final IDebuggableAppProvider appDebugSettingsService) {

        this(new SessionManager(appDebugSettingsService));
    }

    /**
     * The waiting manager wraps this same session manager and is registered as its session-start
     * listener, so both share one view of the sessions.
     */
    private DebugServer(final SessionManager sessionManager) {

        this.sessionManager = sessionManager;
        this.waitingForSessionManager = new WaitingForSessionManager(sessionManager);
        sessionManager.setSessionStartListener(waitingForSessionManager);
    }

    /**
     * Allows to start debug server.
     *
     * @param connections the connections service.
     * @throws DebuggerException to declare some exceptional scenario in debug server start up procedure
     */
    public void runWith(final IConnectionsService connections) throws DebuggerException {

        try
        {
            LOGGER.info("Starting debug server.");
            connections.start();
            // Stored and flagged only after start() succeeds; if start() throws, isRunning stays
            // false.
            this.connections = connections;
            isRunning = true;
            LOGGER.info("Debug server started.");
        }
        catch (final Exception e)
        {
            LOGGER.error("Failed to start debug server.");

            // A DebuggerException from start() is rethrown unchanged, and any other exception is
            // wrapped in a new DebuggerException, so callers catch only one type.
            if (e instanceof DebuggerException)
            {
                throw e;
            }

            throw new DebuggerException(e);
        }
    }

    /**
     * Allows to stop debug server.
     */
    public void stop() {

        if (!isRunning)
        {
            return;
        }

        // Cleared before the shutdown steps run, so a repeated or re-entrant stop() returns at
        // once, even if a step below throws.
        isRunning = false;

        try
        {
            LOGGER.info("Stopping debug server.");
            // Incoming connections are stopped before the sessions are shut down, so no new
            // session can register while sessions are being disposed.
            connections.stop();
            LOGGER.trace("Stopped incoming connections");

            sessionManager.shutdown();
            LOGGER.trace("Stopped sessions manager");
            LOGGER.info("Debug server was stopped.");
        }
        catch (final Exception e)
        {
            LOGGER.error("Failed to stop debug server.", e);
        }
    }

    /**
     * Interface method implementation.
     */
    @Override
    public void close() {

        // Lets try-with-resources stop a running server, while an idle one is left alone.
        if (isRunning)
        {
            stop();
        }
    }

    public ISessionManager getSessionManager() {

        return sessionManager;
    }

    public ISessionWaiter getWaitingForSessionManager() {

        return waitingForSessionManager;
    }
}
