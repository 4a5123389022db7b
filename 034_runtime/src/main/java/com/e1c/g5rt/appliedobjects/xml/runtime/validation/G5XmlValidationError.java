/*
 * Immutable record of one XML validation problem: its message plus the column and line where it
 * was found, typed for the runtime as the XML validation error type.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.validation;

import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationErrorG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

public final class G5XmlValidationError implements IG5TypeHolder
{

	private final String message;

	private final int column;

	private final int line;

	/**
	 * Column comes before line here, and the collecting handler passes the SAX column number, then
	 * the line number.
	 */
	public G5XmlValidationError(String message, int column, int line)
	{
		this.message = message;
		this.column = column;
		this.line = line;
	}

	public String getMessage()
	{
		return message;
	}

	public int getColumn()
	{
		return column;
	}

	public int getLine()
	{
		return line;
	}

	@Override
	public IG5Type getG5Type()
	{
		return XmlValidationErrorG5Type.INSTANCE;
	}

}
