/*
 * Connects the script-level XPath expression type to the runtime G5XPathExpression. The
 * constructor builds the runtime object from the expression text, a namespace prefix map and the
 * XML processor provider that it looks up in the calling process's services. The getters read the
 * stored values back and re-wrap the prefix map as a string-to-string readable map.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.xpath;

import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlProcessorProvider;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.G5XPathExpression;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.IXPathExpressionBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.Collections;

/**
 * Реализация языкового типа для выражения XPath.
 */
public final class XPathExpressionBslImpl
        implements IXPathExpressionBslInterface<G5XPathExpression> {

    @Override
    public G5XPathExpression constructor(String value, IG5ReadableMap<String, String> namespacePrefixes,
            IBslProcess process) {
        // A missing prefix map is replaced by an empty map, so the runtime object never receives
        // null. The getter below turns an empty map back into null, so both null and an empty map
        // read back as no value.
        return new G5XPathExpression(value,
                namespacePrefixes != null ? namespacePrefixes.asMap() : Collections.emptyMap(),
                process.getService(IXmlProcessorProvider.class));
    }

    @Override
    public String getValue(G5XPathExpression thisRef) {
        return thisRef.getValue();
    }

    @Override
    public IG5ReadableMap<String, String> getNamespacePrefixes(G5XPathExpression thisRef) {
        // An empty prefix mapping is reported as no value
        return !thisRef.getNamespacePrefixes().isEmpty()
                ? (IG5ReadableMap) G5ReadableMap.wrapItems(StringG5Type.INSTANCE, StringG5Type.INSTANCE,
                        thisRef.getNamespacePrefixes())
                : null;
    }
}
