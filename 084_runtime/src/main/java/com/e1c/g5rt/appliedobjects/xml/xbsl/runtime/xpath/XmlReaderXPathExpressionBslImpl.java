/*
 * Connects the script-level XPath expression type for the XML reader to the runtime
 * G5XmlReaderXPathExpression. Unlike XPathExpressionBslImpl, its constructor takes no process and
 * looks up no XML processor provider. It stores only the expression text and the namespace prefix
 * map, and the getters read these back.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.xpath;

import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.G5XmlReaderXPathExpression;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.IXmlReaderXPathExpressionBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;

import java.util.Collections;

/**
 * Реализация языкового типа для выражения XPath чтения XML.
 */
public final class XmlReaderXPathExpressionBslImpl
        implements IXmlReaderXPathExpressionBslInterface<G5XmlReaderXPathExpression> {

    @Override
    public G5XmlReaderXPathExpression constructor(String value, IG5ReadableMap<String, String> namespacePrefixes) {
        // A null prefix map is stored as an empty map. getNamespacePrefixes then reports that
        // empty map as null, so the script side sees no value in either case.
        return new G5XmlReaderXPathExpression(value,
                namespacePrefixes != null ? namespacePrefixes.asMap() : Collections.emptyMap());
    }

    @Override
    public String getValue(G5XmlReaderXPathExpression thisRef) {
        return thisRef.getValue();
    }

    @Override
    public IG5ReadableMap<String, String> getNamespacePrefixes(G5XmlReaderXPathExpression thisRef) {
        // An empty prefix mapping is reported as no value
        return !thisRef.getNamespacePrefixes().isEmpty()
                ? (IG5ReadableMap) G5ReadableMap.wrapItems(StringG5Type.INSTANCE, StringG5Type.INSTANCE,
                        thisRef.getNamespacePrefixes())
                : null;
    }
}
