package com.e1c.g5rt.core.debug;

import com.e1c.annotations.Nullable;

/**
 * Immutable result of a breakpoint request; only the static factories create it, so the status and
 * error message always come in pairs the constructor accepts.
 */
public final class BreakpointAnswer
{
	private final IBreakpoint breakpoint;
	private final String error;
	private final Status status;

	private BreakpointAnswer(IBreakpoint breakpoint, Status status, @Nullable String error)
	{
		// Only an ERROR answer must carry a message; other statuses accept null, and the factories
		// for them always pass null.
		if (status == Status.ERROR && error == null)
		{
			throw new IllegalArgumentException("Error message is not set");
		}

		this.breakpoint = breakpoint;
		this.status = status;
		this.error = error;
	}

	/**
	 * Get breakpoint
	 */
	public IBreakpoint getBreakpoint()
	{
		return breakpoint;
	}

	/**
	 * Get error message
	 */
	public String getError()
	{
		return error;
	}

	/**
	 * Check success of execution
	 */
	public boolean isSuccessful()
	{
		// UNINTENDED and UNVERIFIED also count as successful here; only ERROR is a failure.
		return status != Status.ERROR;
	}

	/**
	 * Get status of breakpoint
	 */
	public Status getStatus()
	{
		return status;
	}

	public enum Status
	{
		SUCCESS, UNINTENDED, UNVERIFIED, ERROR
	}

	/**
	 * Create new success answer
	 *
	 * @param breakpoint breakpoint
	 * @return new answer
	 */
	public static BreakpointAnswer success(IBreakpoint breakpoint)
	{
		return new BreakpointAnswer(breakpoint, Status.SUCCESS, null);
	}

	/**
	 * Create new error answer
	 *
	 * @param breakpoint breakpoint
	 * @param error      error message
	 * @return new answer
	 */
	public static BreakpointAnswer error(IBreakpoint breakpoint, String error)
	{
		return new BreakpointAnswer(breakpoint, Status.ERROR, error);
	}

	/**
	 * Create unintended answer
	 *
	 * @param breakpoint breakpoint
	 * @return new answer
	 */
	public static BreakpointAnswer unintended(IBreakpoint breakpoint)
	{
		return new BreakpointAnswer(breakpoint, Status.UNINTENDED, null);
	}

	/**
	 * Create unverified answer
	 *
	 * @param breakpoint breakpoint
	 * @return new answer
	 */
	public static BreakpointAnswer unverified(IBreakpoint breakpoint)
	{
		return new BreakpointAnswer(breakpoint, Status.UNVERIFIED, null);
	}
}
