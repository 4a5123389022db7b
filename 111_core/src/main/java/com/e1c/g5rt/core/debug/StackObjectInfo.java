/*
 * Holds one debugger-visible variable or object as an immutable set of values: name, type, value
 * string, variable id, evaluation index and counts of named fields and indexed elements. Two
 * constructors differ only in whether a nested-variable collection is attached. Getters return the
 * stored values unchanged, and no method mutates state after construction.
 */
package com.e1c.g5rt.core.debug;

import com.e1c.annotations.Nullable;

import java.util.Collection;
import java.util.Collections;

public final class StackObjectInfo implements IStackObjectInfo
{
	private final String name;
	private final String type;
	private final String value;
	private final int variableId;
	private final int numberOfIndexedElements;
	private final int numberOfNamedFields;
	private final int evaluationIndex;
	/**
	 * Null when built with the seven-argument constructor; otherwise a read-only view of the
	 * caller's collection.
	 */
	private final Collection<IStackObjectInfo> nestedVariables;

	public StackObjectInfo(String name, int evaluationIndex, String type, String value, int variableId,
						   int numberOfIndexedElements, int numberOfNamedFields)
	{
		this.name = name;
		this.type = type;
		this.value = value;
		this.variableId = variableId;
		this.numberOfIndexedElements = numberOfIndexedElements;
		this.numberOfNamedFields = numberOfNamedFields;
		this.evaluationIndex = evaluationIndex;
		// Left null, not empty, so getNestedVariables returns null here and callers must check for
		// it.
		nestedVariables = null;
	}

	public StackObjectInfo(String name, int evaluationIndex, String type, String value, int variableId,
						   int numberOfIndexedElements, int numberOfNamedFields,
						   Collection<IStackObjectInfo> nestedVariables)
	{
		this.name = name;
		this.type = type;
		this.value = value;
		this.variableId = variableId;
		this.numberOfIndexedElements = numberOfIndexedElements;
		this.numberOfNamedFields = numberOfNamedFields;
		this.evaluationIndex = evaluationIndex;
		// Wraps without copying: the collection cannot be changed through this object, but later
		// changes to the caller's collection still show through. A null argument throws
		// NullPointerException.
		this.nestedVariables = Collections.unmodifiableCollection(nestedVariables);
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getType()
	{
		return type;
	}

	@Override
	public String getValue()
	{
		return value;
	}

	@Override
	public int getVariableId()
	{
		return variableId;
	}

	@Override
	public int getNumberOfNamedFields()
	{
		return numberOfNamedFields;
	}

	@Override
	public int getNumberOfIndexedElements()
	{
		return numberOfIndexedElements;
	}

	@Override
	public int getEvaluationIndex()
	{
		return evaluationIndex;
	}

	@Override
	@Nullable
	public Collection<IStackObjectInfo> getNestedVariables()
	{
		return nestedVariables;
	}


	@Override
	public String toString()
	{
		// Nested variables are omitted, so two objects differing only in their children print the
		// same text.
		return "StackObjectInfo{" +
			"name=" + name +
			", type='" + type + '\'' +
			", value='" + value + '\'' +
			", variableId=" + variableId +
			", numberOfIndexedElements=" + numberOfIndexedElements +
			", numberOfNamedFields=" + numberOfNamedFields +
			", evaluationIndex=" + evaluationIndex +
			'}';
	}
}
