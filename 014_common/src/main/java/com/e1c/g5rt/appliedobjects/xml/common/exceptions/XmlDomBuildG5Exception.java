/*
 * Applied exception for failures while building an XML DOM, reported under the DOM build exception
 * runtime type. Both constructors pass the message and the optional cause straight to the base
 * class.
 */
package com.e1c.g5rt.appliedobjects.xml.common.exceptions;

import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomBuildExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class XmlDomBuildG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
	
	public XmlDomBuildG5Exception(final String message)
	{
		super(message);
	}
	
	public XmlDomBuildG5Exception(final String message, final Throwable e)
	{
		super(message, e);
	}
	
	@Override
	public IG5Type getG5Type()
	{
		return XmlDomBuildExceptionG5Type.INSTANCE;
	}
	
}
