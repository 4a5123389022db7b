package com.e1c.g5rt.core.debug;

import java.util.Collection;

/**
 * Read-only view of one call stack frame; getLocalVariables must return a collection, empty when
 * there are no locals, and never null.
 */
public interface IStackFrameInfo
{
	/**
	 * Get module information about current frame code
	 *
	 * @return module information
	 */
	ModuleInfo getModuleInfo();

	/**
	 * Get method name
	 *
	 * @return method name
	 */
	String getMethodName();

	/**
	 * Current line number
	 *
	 * @return line number
	 */
	int getLineNumber();

	/**
	 * Get local variables from current stack
	 *
	 * @return non-null collection with local variables
	 */
	public Collection<IStackObjectInfo> getLocalVariables();

}
