package com.e1c.g5rt.core.debug;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.lang.LangAlias;

import java.util.Collection;
import java.util.List;

/**
 * Process representation as it would be seen by Debugger.
 *
 * It exposes some of its state in form of a stack of frames.
 */
public interface IProcessUnderDebug
{
	/**
	 * Get stack trace
	 *
	 * @return empty collection if no frames exist
	 */
	List<? extends IDebugStackFrame> getFrames();

	/**
	 * Switch current debugger being used
	 *
	 * @param debugger new debugger
	 */
	void beginDebug(IDebugger debugger);

	/**
	 * Disable debugger from various processes (threads)
	 */
	void endDebug();

	/**
	 * Start or resume process execution
	 */
	void resume();

	/**
	 * Pause process execution
	 */
	void pause();

	/**
	 * Set breakpoint for a module
	 *
	 * @param moduleId module ID
	 * @param line number of line starting from {@code 1}
	 */
	default BreakpointAnswer setBreakpoint(String moduleId, int line)
	{
		// Passes null for both condition and log message and 0 for hit count; isConditional and
		// isLogged treat these nulls as unset.
		return setBreakpoint(moduleId, line, null, null, 0);
	}

	/**
	 * Set breakpoint for a module
	 *
	 * @param moduleId module ID
	 * @param line number of line starting from {@code 1}
	 * @param condition breakpoint hit condition
	 */
	default BreakpointAnswer setBreakpoint(String moduleId, int line, String condition)
	{
		// No log message is given, and hit count falls back to 0.
		return setBreakpoint(moduleId, line, condition, null, 0);

	}

	/**
	 * Set breakpoint for a module
	 *
	 * @param moduleId module ID
	 * @param line number of line starting from {@code 1}
	 * @param condition breakpoint hit condition
	 * @param logMessage log message when hit
	 */
	default BreakpointAnswer setBreakpoint(String moduleId, int line, @Nullable String condition, @Nullable String logMessage)
	{
		return setBreakpoint(moduleId, line, condition, logMessage, 0);
	}

	/**
	 * Set breakpoint for a module
	 *
	 * @param moduleId module ID
	 * @param line number of line starting from {@code 1}
	 * @param condition breakpoint hit condition
	 * @param logMessage log message when hit
	 * @param hitCount hit count
	 */
	default BreakpointAnswer setBreakpoint(String moduleId, int line, @Nullable String condition,
										   @Nullable String logMessage, int hitCount)
	{
		// Every overload ends here, so a breakpoint set through them always reaches the abstract
		// method as a BreakpointInfo with identifier 0, and any condition or log message left out
		// stays null rather than empty.
		return setBreakpoint(BreakpointInfo.build(moduleId, line, condition, logMessage, hitCount));
	}

	/**
	 * Set breakpoint
	 *
	 * @param breakpoint breakpoint
	 */
	BreakpointAnswer setBreakpoint(BreakpointInfo breakpoint);

	/**
	 * Execute from current statement to next statement or function entry.
	 */
	void stepIn();

	/**
	 * Execute from beginning of current function until end of current function
	 * and then stop execution at first statement outside of the current function.
	 */
	void stepOut();

	/**
	 * Execute from current statement to next statement, not descending into
	 * functions.
	 */
	void stepOver();

	/**
	 * Stop process execution
	 */
	void stop();

	/**
	 * Unset breakpoint associated with module and line number.
	 *
	 * @param moduleId module ID
	 * @param line number of line starting from {@code 1}
	 */
	void unsetBreakpoint(String moduleId, int line);

	/**
	 * Process may break on entering
	 *
	 * @return flag is process under debug stopped
	 */
	boolean isStopped();

	/**
	 * Debugger is attached and process is not evaluating an expression for it
	 *
	 * @return flag is process being debugged
	 */
	boolean isDebugging();

	/**
	 * Clear all breakpoints for given module
	 *
	 * @param moduleId module ID
	 */
	void clearBreakpoints(String moduleId);

	/**
	 * Instruments number of method calls
	 *
	 * @param enabled enabled
	 */
	void setCallInstrumentation(boolean enabled);

	/**
	 * Evaluate expression in process context
	 *
	 * @param expression string expression like
	 * @param frameIndex frame index on call stack
	 *
	 * @return calculated value or NULL
	 */
	@Nullable
	Object evaluate(String expression, int frameIndex);

	/**
	 * Get nested stack object information
	 *
	 * @param objectId object identifier
	 * @param filter filter
	 * @param start start index
	 * @param count count of elements
	 * @return non-null collection object with information about nested object. When no nested values, empty
	 * collection is returned
	 */
	Collection<IStackObjectInfo> getStackObjectInfo(int objectId, VariableInfoFilter filter, int start, int count);

	/**
	 * Get nested stack object information with no filters
	 *
	 * @param objectId object identifier
	 * @param start start index
	 * @param count count of elements
	 * @return non-null collection object with information about nested object. When no nested values, empty
	 * collection is returned
	 */
	default Collection<IStackObjectInfo> getStackObjectInfo(int objectId, int start, int count)
	{
		// VariableInfoFilter.NONE stands for no filtering; start and count page through the nested
		// elements as in the filtered overload.
		return getStackObjectInfo(objectId, VariableInfoFilter.NONE, start, count);
	}

	/**
	 * Get representation of name, object var
	 *
	 * @param name displayed name of variable
	 * @param value object
	 * @return representation of given item
	 */
	IStackObjectInfo getPresentation(String name, Object value, int evaluationIndex);

	/**
	 * Execute some code in process context
	 *
	 * @param expression NSL expression
	 * @param frameIndex frame index on call stack
	 */
	void execute(String expression, int frameIndex);

	/**
	 * Set language for process
	 *
	 * @param language language
	 */
	void setLangAlias(LangAlias language);

	/**
	 * Set value of the variable on stack frame
	 *
	 * @param frameIndex stack frame index
	 * @param variableId variable id
	 * @param property property path
	 * @param clear set empty value of the variable
	 * @param value NSL expression as value for the variable
	 * @return IStackObjectInfo
	 */
	IStackObjectInfo setValue(int frameIndex, int variableId, String property, boolean clear, String value);

	/**
	 * Why stopped
	 */
	public enum ExitReason
	{
		/**
		 * NONE is the value to use when there has been no stop yet or the reason is unknown.
		 */
		NONE, STEP, RESUME, PAUSE
	}

	/**
	 * Obtain information about last stop
	 *
	 * @return reason to stop
	 */
	ExitReason getExitReason();
}
