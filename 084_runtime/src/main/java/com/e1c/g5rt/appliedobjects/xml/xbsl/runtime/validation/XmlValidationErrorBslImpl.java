/*
 * Presents one XML validation error to the applied language as its message plus an optional line
 * and column.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.validation;

import com.e1c.g5rt.appliedobjects.xml.runtime.validation.G5XmlValidationError;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.IXmlValidationErrorBslInterface;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

public final class XmlValidationErrorBslImpl
		implements IXmlValidationErrorBslInterface<G5XmlValidationError> {

	@Override
	public String getMessage(G5XmlValidationError thisRef) {
		return thisRef.getMessage();
	}

	@Override
	public Object getColumnNumber(G5XmlValidationError thisRef) {
		// -1 marks an unknown position and yields null. Other values go through MetaUtilsRt.asNum
		// instead of being returned as a boxed Integer, which is why the return type is Object.
		return (thisRef.getColumn() == -1) ? null : MetaUtilsRt.asNum(thisRef.getColumn());
	}

	@Override
	public Object getLineNumber(G5XmlValidationError thisRef) {
		return (thisRef.getLine() == -1) ? null : MetaUtilsRt.asNum(thisRef.getLine());
	}
}
