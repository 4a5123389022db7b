/*
 * Applied exception for XPath search failures, reported under the XPath search exception runtime
 * type. Both constructors pass the message and the optional cause straight to the base class.
 */
package com.e1c.g5rt.appliedobjects.xml.common.exceptions;

import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathSearchExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class XPathSearchG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
	
	public XPathSearchG5Exception(final String message)
	{
		super(message);
	}
	
	public XPathSearchG5Exception(final String message, final Throwable e)
	{
		super(message, e);
	}
	
	@Override
	public IG5Type getG5Type()
	{
		return XPathSearchExceptionG5Type.INSTANCE;
	}
	
}
