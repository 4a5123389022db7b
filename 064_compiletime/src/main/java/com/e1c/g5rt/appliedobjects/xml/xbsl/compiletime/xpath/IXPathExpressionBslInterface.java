/*
 * Declares the runtime contract behind an XPath expression object: it is built from a string, a
 * namespace prefix map and a script process, and both values can then be read back.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IXPathExpressionBslInterface<TXPathExpression>
{

    TXPathExpression constructor(String value, IG5ReadableMap<String, String> namespacePrefixes, IBslProcess bslProcess);

    String getValue(TXPathExpression self);

    IG5ReadableMap<String, String> getNamespacePrefixes(TXPathExpression self);

}
