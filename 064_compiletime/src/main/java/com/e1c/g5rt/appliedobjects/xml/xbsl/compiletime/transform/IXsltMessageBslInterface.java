/*
 * Read accessors that a message object supplies for content, error code, position, termination
 * flag and text form.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform;

public interface IXsltMessageBslInterface<TXsltMessage>
{
	Object getContent(TXsltMessage receiver);
	Object getErrorCode(TXsltMessage receiver);
	Integer getColumnNumber(TXsltMessage receiver);
	Integer getLineNumber(TXsltMessage receiver);
	Boolean getWithTermination(TXsltMessage receiver);

	String toString(TXsltMessage receiver);
}
