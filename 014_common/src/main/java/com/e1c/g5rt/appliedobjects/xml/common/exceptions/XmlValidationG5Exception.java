/*
 * Applied exception for XML validation failures. When built from a SAX parse error, it keeps that
 * error's line and column so callers can report where validation failed.
 */
package com.e1c.g5rt.appliedobjects.xml.common.exceptions;

import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

import org.xml.sax.SAXParseException;

public final class XmlValidationG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
	/**
	 * Both stay -1 unless the SAXParseException constructor runs, and SAX itself reports -1 when
	 * the position is unknown.
	 */
	private int column = -1;
	private int line = -1;
	
	public XmlValidationG5Exception(final String message)
	{
		super(message);
	}
	
	public XmlValidationG5Exception(final String message, final SAXParseException cause)
	{
		super(message, cause);
		column = cause.getColumnNumber();
		line = cause.getLineNumber();
	}
	
	/**
	 * A SAXParseException held in a variable of static type Throwable selects this overload, which
	 * leaves the position at -1.
	 */
	public XmlValidationG5Exception(final String message, final Throwable e)
	{
		super(message, e);
	}
	
	@Override
	public IG5Type getG5Type()
	{
		return XmlValidationExceptionG5Type.INSTANCE;
	}
	
	public int getColumn()
	{
		return column;
	}
	
	public int getLine()
	{
		return line;
	}
}
