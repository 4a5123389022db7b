package com.e1c.g5rt.core.debug;

import com.e1c.annotations.Nullable;
import com.google.common.base.Strings;

/**
 * Debug module breakpoint
 */
public interface IBreakpoint
{
	/**
	 * Debugger-specific breakpoint identifier
	 */
	int getIdentifier();

	/**
	 * Debug module identifier, related to given breakpoint
	 */
	String getDebugModuleId();

	/**
	 * Module line number identifying given breakpoint
	 * Starts from 1
	 *
	 * @return line number
	 */
	int getLineNumber();

	/**
	 * Some logical condition. When process is
	 * paused on breakpoint, it evaluate this expression and
	 * pause process only if result of this expression equals
	 * to 1. If expression result is 0 - just skip this breakpoint
	 * and proceed execution. This expression can be any valid 1S:Enterprise
	 * expression.
	 *
	 * @return hit condition
	 */
	String getCondition();

	/**
	 * Message to print to debug console whenever process reached given breakpoint. This
	 * expression can be any valid 1S:Enterprise expression.
	 *
	 * @return log message
	 */
	String getLogMessage();

	/**
	 * Return hit count
	 *
	 * @return hit count
	 */
	int getHitCount();

	/**
	 * Check conditional breakpoint
	 *
	 * @return true if breakpoint is conditional
	 */
	default boolean isConditional()
	{
		// Null and empty are treated the same, so the null passed by
		// IProcessUnderDebug.setBreakpoint and the empty string from BreakpointInfo.build both
		// mean no condition.
		return !Strings.isNullOrEmpty(getCondition());
	}

	/**
	 * Check logged breakpoint
	 *
	 * @return true if breakpoint is logged
	 */
	default boolean isLogged()
	{
		// Same null-or-empty rule as isConditional, applied to the log message.
		return !Strings.isNullOrEmpty(getLogMessage());
	}

	/**
	 * Return exception, related to this breakpoint
	 *
	 * @return notification about error or NULL if no error occured
	 */
	@Nullable
	default ProcessException getException()
	{
		// By default a breakpoint carries no exception, so hasError returns false unless an
		// implementation overrides getException.
		return null;
	}

	/**
	 * Return error state
	 *
	 * @return true if error occurred
	 */
	default boolean hasError()
	{
		return getException() != null;
	}
}
