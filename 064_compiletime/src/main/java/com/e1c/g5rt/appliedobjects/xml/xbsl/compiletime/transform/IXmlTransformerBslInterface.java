/*
 * Declares what a transformer back end supplies: construction from a stylesheet with optional
 * parameters and message handler, reading the parameters, and transforming a source either into a
 * stream or into a node array.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform;

import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IXmlTransformerBslInterface
	<TXmlTransformer, TXmlNodeArray, TSource, TWritableStream, TMessageHandler>
{
	TXmlTransformer constructor(Object stylesheet,
			IG5ReadableMap<String, String> parameters, TMessageHandler xsltMessageHandler,
			IBslProcess bslProcess);

	IG5ReadableMap<String, String> getParameters(TXmlTransformer receiver);

	void transform(TXmlTransformer receiver, TSource xmlSource,
			TWritableStream writableStream);

	TXmlNodeArray transform(TXmlTransformer receiver, TSource xmlSource);

}
