/*
 * Declares get/set pairs for three boolean reader options on a value passed as __this, plus a
 * no-argument factory. XmlReaderOptionsRtMetaObject maps property numbers 0 to 2 and constructor 0
 * onto these methods.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

public interface IXmlReaderOptionsBslInterface<TXmlReaderOptions>
{
    boolean getIgnoreWhitespacesInValues(TXmlReaderOptions __this);

    void setIgnoreWhitespacesInValues(TXmlReaderOptions __this, boolean value);

    boolean getIgnoreWhitespaceNodes(TXmlReaderOptions __this);

    void setIgnoreWhitespaceNodes(TXmlReaderOptions __this, boolean value);

    boolean getReplaceEntityReferences(TXmlReaderOptions __this);

    void setReplaceEntityReferences(TXmlReaderOptions __this, boolean value);

    /**
     * This backs constructor number 0 in XmlReaderOptionsRtMetaObject.create.
     */
    TXmlReaderOptions constructor();
}
