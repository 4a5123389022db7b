/*
 * Declares the runtime operations behind an XPath search object. It is built from an expression
 * and optional string parameters, and both can be read back. It offers four query forms over a
 * source and a way to set a named parameter. The type parameters let the implementation choose its
 * own search, node array and source classes.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;

public interface IXPathSearchBslInterface<TXPathSearch, TXmlNodeArray, TSource>
{

    TXPathSearch constructor(Object expression, IG5ReadableMap<String, String> parameters);

    Object getExpression(TXPathSearch self);

    IG5ReadableMap<String, String> getParameters(TXPathSearch self);

    TXmlNodeArray find(TXPathSearch self, TSource source);

    Object findFirst(TXPathSearch self, TSource source);

    IG5ReadableMap<String, TXmlNodeArray> findAsMap(TXPathSearch self, TSource source);

    IG5ReadableArray<TXmlNodeArray> findAsArray(TXPathSearch self, TSource parameter);

    void setParameter(TXPathSearch self, String key, String value);

}
