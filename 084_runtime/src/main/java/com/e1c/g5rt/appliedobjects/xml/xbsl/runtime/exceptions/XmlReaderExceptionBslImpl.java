/*
 * Exposes the line and column of an XML reader failure as nullable integers by reading the StAX
 * Location held by the wrapped G5XmlReaderException; the class has no state beyond its static
 * INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions;

import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.IXmlReaderExceptionBslInterface;

import javax.xml.stream.Location;

public class XmlReaderExceptionBslImpl
		implements IXmlReaderExceptionBslInterface<XmlReaderG5Exception> {

	public static final XmlReaderExceptionBslImpl INSTANCE = new XmlReaderExceptionBslImpl();

	@Override
	public Integer getXmlLineNumber(XmlReaderG5Exception receiver) {
		Location location = receiver.getCause().getLocation();
		return (location != null && location.getLineNumber() != -1)
				? location.getLineNumber()
				: null;
	}

	@Override
	public Integer getXmlColumnNumber(XmlReaderG5Exception receiver) {
		Location location = receiver.getCause().getLocation();
		return (location != null && location.getColumnNumber() != -1)
				? location.getColumnNumber()
				: null;
	}
}
