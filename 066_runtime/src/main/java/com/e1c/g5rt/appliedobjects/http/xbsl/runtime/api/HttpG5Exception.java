/*
 * Applied-level exception for HTTP failures. It carries a message and a cause, and reports
 * HttpExceptionG5Type as its script type through getG5Type.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.http.common.HttpExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class HttpG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
	public HttpG5Exception(String message, Throwable e) {
		super(message, e);
	}
	
	@Override
	public IG5Type getG5Type() {
		return HttpExceptionG5Type.INSTANCE;
	}

}
