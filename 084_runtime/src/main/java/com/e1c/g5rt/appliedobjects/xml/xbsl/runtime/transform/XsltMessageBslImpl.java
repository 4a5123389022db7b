/*
 * Exposes a G5XsltMessage raised during an XSLT run to the applied language: its node as content,
 * its error code, its position and its termination flag, each read directly from the message.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.transform;

import com.e1c.g5rt.appliedobjects.xml.runtime.transform.G5XsltMessage;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform.IXsltMessageBslInterface;

public final class XsltMessageBslImpl implements IXsltMessageBslInterface<G5XsltMessage> {

	@Override
	public Object getContent(G5XsltMessage thisRef) {
		return thisRef.getNode();
	}

	@Override
	public Object getErrorCode(G5XsltMessage thisRef) {
		return thisRef.getErrorCode();
	}

	@Override
	public Integer getColumnNumber(G5XsltMessage thisRef) {
		return thisRef.getColumnNumber();
	}

	@Override
	public Integer getLineNumber(G5XsltMessage thisRef) {
		return thisRef.getLineNumber();
	}

	@Override
	public Boolean getWithTermination(G5XsltMessage thisRef) {
		return thisRef.isWithTermination();
	}

	@Override
	public String toString(G5XsltMessage thisRef) {
		// The text form comes from the toString of the node's underlying XDM node, not of the
		// wrapper node.
		return thisRef.getNode().getXdmNode().toString();
	}
}
