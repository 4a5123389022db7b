/*
 * Declares how a stream-oriented XPath expression is built from a string and a namespace prefix
 * map, and how both are read back; no script process is passed.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;

public interface IXmlReaderXPathExpressionBslInterface<TStreamXPathExpression>
{

    TStreamXPathExpression constructor(String value, IG5ReadableMap<String, String> namespacePrefixes);

    String getValue(TStreamXPathExpression self);

    IG5ReadableMap<String, String> getNamespacePrefixes(TStreamXPathExpression self);

}
