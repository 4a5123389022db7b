package com.e1c.g5rt.core.debug;

import com.e1c.annotations.Nullable;

import java.util.Collection;

/**
 * Stack object information
 */
public interface IStackObjectInfo
{

	/**
	 * Get object name
	 *
	 * @return object name
	 */
	String getName();

	/**
	 * Get evaluation index
	 */
	int getEvaluationIndex();

	/**
	 * Get type
	 *
	 * @return string type
	 */
	String getType();

	/**
	 * Variable value string
	 *
	 * @return string value
	 */
	String getValue();

	/**
	 * Get variable identifier
	 *
	 * @return variable identifier
	 */
	int getVariableId();

	/**
	 * Get number of named fields
	 *
	 * @return integer value
	 */
	int getNumberOfNamedFields();

	/**
	 * Get number of indexed elements
	 *
	 * @return number of indexed elements
	 */
	int getNumberOfIndexedElements();

	/**
	 * Get nested variables for that one
	 *
	 * @return collection of nested variables or null if none
	 */
	@Nullable
	Collection<IStackObjectInfo> getNestedVariables();
}
