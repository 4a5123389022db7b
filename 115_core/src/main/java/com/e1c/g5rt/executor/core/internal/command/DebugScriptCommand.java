/*
 * Runs a script the way the parent command does, but keeps a debug server running for the whole
 * command and, when a debug session turns up for the client application, attaches a debug agent to
 * the script's process for the length of the call. The constructor only builds the connection
 * settings. executeCommand starts the server with them, hands over to the parent flow and always
 * stops the server afterwards. The parent calls back into doExecute, which waits for a session and
 * brings the agent up and down around the real invocation.
 */
package com.e1c.g5rt.executor.core.internal.command;

import com.e1c.g5rt.debugger.agent.DebugAgent;
import com.e1c.g5rt.debugger.server.ConnectionBuilder;
import com.e1c.g5rt.debugger.server.DebugServer;
import com.e1c.g5rt.debugger.server.IConnectionsService;
import com.e1c.g5rt.executor.core.ICommandExecutionResult;
import com.e1c.g5rt.executor.core.ScriptInfo;
import com.e1c.g5rt.executor.core.internal.bslprocess.ExecutorBslProcess;
import com.e1c.g5rt.executor.core.internal.debug.DebugClientAuthenticator;
import com.e1c.g5rt.executor.runtime.ExecutorModuleInstance;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IMetaMethod;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;

public final class DebugScriptCommand extends ExecuteScriptCommand {

    /**
     * The same local address is used both to build the server connection and to attach the agent,
     * so a change here affects both uses.
     */
    private static final String debugServerLocalAddress = "executorDebugServer";
    private static final int workers = 4;
    /**
     * The authenticator is static, so every instance shares it, and doExecute takes from it the
     * application id to wait on.
     */
    private static final DebugClientAuthenticator debugClientAuthenticator = new DebugClientAuthenticator();

    private final DebugServer debugServer = new DebugServer();
    private final String debugTargetName;
    private final IConnectionsService connection;

    public DebugScriptCommand(LangAlias language, ScriptInfo scriptInfo, String modulesPath, int debugServerPort) {
        super(language, scriptInfo, modulesPath);

        // This only builds the connection object; nothing listens until executeCommand passes it
        // to runWith.
        connection = ConnectionBuilder.buildOnConfig(debugServer, debugClientAuthenticator, debugServerPort, debugServerLocalAddress, workers);
        debugTargetName = scriptInfo.getModuleDescription().getModuleDebugId();
    }

    @Override
    protected boolean collectUnclosedResources() {
        // Returning true makes the parent create its process with unclosed-resource collection
        // turned on, which plain execution leaves off.
        return true;
    }

    @Override
    public ICommandExecutionResult executeCommand(Logger logger) throws ExecutionException, InterruptedException {
        try {
            debugServer.runWith(connection);
            return super.executeCommand(logger);
        } finally {
            // The stop is in a finally block, so the server shuts down even when the parent
            // returns an error result or throws.
            debugServer.stop();
        }
    }

    @Override
    protected Object doExecute(ExecutorBslProcess executorBslProcess,
                               ExecutorModuleInstance moduleInstance,
                               IMetaMethod metaMethod, Object[] methodArgs) {
        String applicationId = debugClientAuthenticator.getApplicationId();
        String debugSessionId = debugServer.getWaitingForSessionManager().waitForSession(applicationId);
        // When waiting yields no session id, the script still runs, only without an agent.
        if (debugSessionId == null) {
            return super.doExecute(executorBslProcess, moduleInstance, metaMethod, methodArgs);
        }
        DebugAgent debugAgent = null;
        try {
            debugAgent = DebugAgent.attachNewInstance(debugServerLocalAddress, debugSessionId,
                    executorBslProcess.getDebugProxy(), debugTargetName);
            debugAgent.connect();
            return super.doExecute(executorBslProcess, moduleInstance, metaMethod, methodArgs);
        } finally {
            // The null check covers a failed attach; if connect itself throws, the agent is
            // already assigned and still gets disconnected.
            if (debugAgent != null) {
                debugAgent.disconnect();
            }
        }
    }
}
