/*
 * Bridges G5XmlReaderOptions to script code: the constructor returns fresh default options, and
 * each getter and setter forwards straight to the options object for one of three flags, namely
 * whitespace in values, whitespace-only nodes and entity reference replacement. Nothing is
 * validated or translated here, and setters change the passed object itself, which
 * XmlReaderBslImpl's reader constructors accept as their options argument.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlReaderOptions;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.IXmlReaderOptionsBslInterface;

public final class XmlReaderOptionsBslImpl implements IXmlReaderOptionsBslInterface<G5XmlReaderOptions> {

    @Override
    public G5XmlReaderOptions constructor() {
        return G5XmlReaderOptions.createDefault();
    }

    @Override
    public boolean getIgnoreWhitespacesInValues(G5XmlReaderOptions self) {
        return self.isIgnoreWhitespacesInValues();
    }

    @Override
    public void setIgnoreWhitespacesInValues(G5XmlReaderOptions self, boolean ignoreWhitespaces) {
        self.setIgnoreWhitespacesInValues(ignoreWhitespaces);
    }

    @Override
    public boolean getIgnoreWhitespaceNodes(G5XmlReaderOptions self) {
        return self.isIgnoreWhitespaceNodes();
    }

    @Override
    public void setIgnoreWhitespaceNodes(G5XmlReaderOptions self, boolean ignoreWhitespaceNodes) {
        self.setIgnoreWhitespaceNodes(ignoreWhitespaceNodes);
    }

    @Override
    public boolean getReplaceEntityReferences(G5XmlReaderOptions self) {
        return self.isReplaceEntityReferences();
    }

    @Override
    public void setReplaceEntityReferences(G5XmlReaderOptions self, boolean replaceEntityReferences) {
        self.setReplaceEntityReferences(replaceEntityReferences);
    }
}
