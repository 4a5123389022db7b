/*
 * Applied exception for XML transformation failures, reported under the transformation exception
 * runtime type. Both constructors pass the message and the optional cause straight to the base
 * class.
 */
package com.e1c.g5rt.appliedobjects.xml.common.exceptions;

import com.e1c.g5rt.appliedobjects.xml.common.transform.XmlTransformationExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class XmlTransformationG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
	
	public XmlTransformationG5Exception(final String message)
	{
		super(message);
	}
	
	public XmlTransformationG5Exception(final String message, final Throwable e)
	{
		super(message, e);
	}
	
	@Override
	public IG5Type getG5Type()
	{
		return XmlTransformationExceptionG5Type.INSTANCE;
	}
	
}
