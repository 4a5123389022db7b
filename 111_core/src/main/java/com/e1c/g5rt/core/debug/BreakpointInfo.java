package com.e1c.g5rt.core.debug;

/**
 * Immutable breakpoint value; every field is fixed at construction, and an identifier change makes
 * a new instance through cloneWithId.
 */
public final class BreakpointInfo implements IBreakpoint
{
	private final String debugModuleId;
	private final int lineNumber;
	private final String condition;
	private final String logMessage;
	private final int hitCount;
	private final int identifier;

	/**
	 * Breakpoint info with default identifier {@code 0}
	 */
	private BreakpointInfo(String debugModuleId, int lineNumber, String condition, String logMessage, int hitCount)
	{
		// Breakpoints built through the static factories always get identifier 0 until they are
		// cloned with another one.
		this(debugModuleId, lineNumber, condition, logMessage, hitCount, 0);
	}

	public BreakpointInfo(String debugModuleId, int lineNumber, String condition, String logMessage, int hitCount, int identifier)
	{
		this.debugModuleId = debugModuleId;
		this.lineNumber = lineNumber;
		this.condition = condition;
		this.logMessage = logMessage;
		this.hitCount = hitCount;
		this.identifier = identifier;
	}

	@Override
	public int getIdentifier()
	{
		return identifier;
	}

	@Override
	public String getDebugModuleId()
	{
		return debugModuleId;
	}

	@Override
	public int getLineNumber()
	{
		return lineNumber;
	}

	@Override
	public String getCondition()
	{
		return condition;
	}

	@Override
	public String getLogMessage()
	{
		return logMessage;
	}

	@Override
	public int getHitCount()
	{
		return hitCount;
	}

	/**
	 * Build breakpoint info by debug module ID and line number
	 *
	 * @param debugModuleId debug module id
	 * @param lineNumber    line number
	 */
	public static BreakpointInfo build(String debugModuleId, int lineNumber)
	{
		// Empty strings, not null, mark no condition and no log message, so isConditional and
		// isLogged return false for this breakpoint.
		return build(debugModuleId, lineNumber, "", "");
	}

	/**
	 * Build breakpoint info by debug module ID and line number
	 *
	 * @param debugModuleId debug module id
	 * @param lineNumber    line number
	 * @param condition     breakpoint hit condition
	 */
	public static BreakpointInfo build(String debugModuleId, int lineNumber, String condition)
	{
		return build(debugModuleId, lineNumber, condition, "");
	}

	/**
	 * Build breakpoint info by debug module ID and line number
	 *
	 * @param debugModuleId debug module id
	 * @param lineNumber    line number
	 * @param condition     breakpoint hit condition
	 * @param logMessage    log message when hit
	 */
	public static BreakpointInfo build(String debugModuleId, int lineNumber, String condition, String logMessage)
	{
		// Hit count defaults to 0 when the caller gives none.
		return new BreakpointInfo(debugModuleId, lineNumber, condition, logMessage, 0);
	}

	/**
	 * Build breakpoint info by debug module ID and line number
	 *
	 * @param debugModuleId debug module id
	 * @param lineNumber    line number
	 * @param condition     breakpoint hit condition
	 * @param logMessage    log message when hit
	 * @param hitCount      hit count
	 */
	public static BreakpointInfo build(String debugModuleId, int lineNumber, String condition, String logMessage, int hitCount)
	{
		return new BreakpointInfo(debugModuleId, lineNumber, condition, logMessage, hitCount);
	}

	/**
	 * Clone breakpoint with another identifier
	 */
	public static BreakpointInfo cloneWithId(IBreakpoint breakpoint, int identifier)
	{
		// Copies every property of any IBreakpoint implementation except the identifier, so the
		// result is always a BreakpointInfo even when the source is not.
		return new BreakpointInfo(breakpoint.getDebugModuleId(),
			breakpoint.getLineNumber(),
			breakpoint.getCondition(),
			breakpoint.getLogMessage(),
			breakpoint.getHitCount(),
			identifier);
	}

	@Override
	public String toString()
	{
		return "BreakpointInfo{" +
			"debugModuleId='" + debugModuleId + '\'' +
			", lineNumber=" + lineNumber +
			", condition='" + condition + '\'' +
			", logMessage='" + logMessage + '\'' +
			", hitCount=" + hitCount +
			", identifier=" + identifier +
			'}';
	}
}
