/*
 * Maps the line and column recorded on an XML validation exception to nullable integers for the
 * applied-language interface, through a static INSTANCE with no state of its own.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions;

import com.e1c.g5rt.appliedobjects.xml.common.exceptions.XmlValidationG5Exception;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.IXmlValidationExceptionBslInterface;

public class XmlValidationExceptionBslImpl
		implements IXmlValidationExceptionBslInterface<XmlValidationG5Exception> {

	public static final XmlValidationExceptionBslImpl INSTANCE = new XmlValidationExceptionBslImpl();

	@Override
	public Integer getXmlLineNumber(XmlValidationG5Exception receiver) {
		// Only -1 means an unknown position and becomes null; any other value, including 0, is
		// returned boxed and unchanged.
		return (receiver.getLine() == -1)
				? null
				: receiver.getLine();
	}

	@Override
	public Integer getXmlColumnNumber(XmlValidationG5Exception receiver) {
		return (receiver.getColumn() == -1)
				? null
				: receiver.getColumn();
	}
}
