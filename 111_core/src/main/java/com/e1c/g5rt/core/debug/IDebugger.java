package com.e1c.g5rt.core.debug;

/**
 * Abstract Debugger is an interface that communicates messages from the Process to a Developer Tool.
 * These messages are single entry exit points into the debugger using procedure. Developer Tool should never require
 * the Process to wait for the answer from Debugger.
 */
public interface IDebugger
{
	/**
	 * An Exception has been encountered in the remote process.
	 */
	void notifyExceptionRaised(ExceptionInfo exceptionInfo);

	/**
	 * Indicates that the remote process has hit a breakpoint.
	 */
	void notifyBreakpointHit(final IBreakpoint breakpoint);

	/**
	 * Process reached some procedure definition.
	 *
	 * @param moduleId module id
	 * @param methodName procedure name
	 */
	void notifyMethodEntry(String moduleId, String methodName);

	/**
	 * Process call some callable entry.
	 */
	void notifyMethodInvoked(final ICallNotification callNotification);

	/**
	 * Current step operation finished.
	 */
	void notifyStepFinished(final Reason reason);

	/**
	 * Process starts executing some command (e.g. evaluation)
	 *
	 * When in Execution state, it is not possible to set breakpoints,
	 * steps, and evaluate expressions, but remember that there are cases
	 * when it is.
	 */
	void notifyCommandExecuting();

	/**
	 * When process has sucessfully established connection with
	 * remote caller
	 *
	 * @param remoteCallerInfo info about remote caller
	 *
	 */
	void notifyProcessStarted(IRemoteCallerInfo remoteCallerInfo);

	/**
	 * Process has been terminated.
	 * This is the last method called on debugger object.
	 */
	void notifyProcessExited();
}
