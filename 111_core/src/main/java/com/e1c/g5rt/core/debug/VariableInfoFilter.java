package com.e1c.g5rt.core.debug;

/**
 * Which nested elements of a stack object to show
 */
public enum VariableInfoFilter
{
	/**
	 * Both named fields and indexed elements
	 */
	NONE,

	/**
	 * Indexed elements only
	 */
	INDEXED,

	/**
	 * Named fields only
	 */
	NAMED
}
