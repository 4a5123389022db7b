/*
 * Connects the script-level XPath search type to the runtime G5XPathSearch. The constructor keeps
 * the expression only when it is a G5XPathExpression and replaces a missing parameter map with an
 * empty one. Each search method first checks whether the source can be assigned to the readable
 * stream type. If it can, the source is searched as a stream; otherwise it is cast to a DOM node.
 * The runtime results are then wrapped through XmlUtil into readable arrays or maps.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.xpath;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.AbstractXmlDomNode;
import com.e1c.g5rt.appliedobjects.xml.runtime.util.XmlUtil;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.G5XPathExpression;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.G5XPathSearch;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.IXPathSearchBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;

import java.util.Collections;

/**
 * Реализация языкового типа для поиска XPath.
 */
public final class XPathSearchBslImpl
        implements IXPathSearchBslInterface<G5XPathSearch, IG5ReadableArray<AbstractXmlDomNode>, Object> {

    @Override
    public G5XPathSearch constructor(Object expression, IG5ReadableMap<String, String> parameters) {
        // Any value that is not a G5XPathExpression, including null, is passed on as a null
        // expression, and no error is raised at this point.
        G5XPathExpression xPathExpression = expression instanceof G5XPathExpression
                ? (G5XPathExpression) expression
                : null;
        // A null parameter map becomes an empty map. getParameters reports an empty map as null,
        // so a search built with no parameters reads back as no value.
        return new G5XPathSearch(xPathExpression,
                parameters != null ? parameters.asMap() : Collections.emptyMap());
    }

    @Override
    public Object getExpression(G5XPathSearch thisRef) {
        return thisRef.getExpression();
    }

    @Override
    public IG5ReadableMap<String, String> getParameters(G5XPathSearch thisRef) {
        // An empty parameter mapping is reported as no value
        return !thisRef.getParameters().isEmpty()
                ? (IG5ReadableMap) G5ReadableMap.wrapItems(StringG5Type.INSTANCE, StringG5Type.INSTANCE,
                        thisRef.getParameters())
                : null;
    }

    @Override
    public IG5ReadableArray<AbstractXmlDomNode> find(G5XPathSearch thisRef, Object source) {
        // The stream check has to come first because every other source is cast straight to a DOM
        // node. A source that is neither a stream nor a node fails with a ClassCastException at
        // that cast.
        return ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)
                ? XmlUtil.wrapToArray(thisRef.find((G5ReadableStream) source))
                : XmlUtil.wrapToArray(thisRef.find((AbstractXmlDomNode) source));
    }

    @Override
    public Object findFirst(G5XPathSearch thisRef, Object source) {
        // Unlike the other search methods, the single match is returned as it is, without being
        // wrapped by XmlUtil.
        return ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)
                ? thisRef.findFirst((G5ReadableStream) source)
                : thisRef.findFirst((AbstractXmlDomNode) source);
    }

    @Override
    public IG5ReadableMap<String, IG5ReadableArray<AbstractXmlDomNode>> findAsMap(G5XPathSearch thisRef,
            Object source) {
        // The runtime map is keyed by string and holds a group of nodes under each key; wrapToMap
        // turns each group into a readable array.
        return ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)
                ? XmlUtil.wrapToMap(thisRef.findAsMap((G5ReadableStream) source))
                : XmlUtil.wrapToMap(thisRef.findAsMap((AbstractXmlDomNode) source));
    }

    @Override
    public IG5ReadableArray<IG5ReadableArray<AbstractXmlDomNode>> findAsArray(G5XPathSearch thisRef, Object source) {
        // The result is a list of node groups, and each group becomes its own readable array
        // inside the outer array.
        return ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)
                ? XmlUtil.wrapToArrayArray(thisRef.findAsArray((G5ReadableStream) source))
                : XmlUtil.wrapToArrayArray(thisRef.findAsArray((AbstractXmlDomNode) source));
    }

    @Override
    public void setParameter(G5XPathSearch thisRef, String name, String value) {
        // The call goes straight to the runtime search, with no null or empty check on the name or
        // the value here.
        thisRef.setParameter(name, value);
    }
}
