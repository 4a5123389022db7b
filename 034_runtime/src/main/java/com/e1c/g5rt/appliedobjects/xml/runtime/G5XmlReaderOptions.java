/*
 * Holds four boolean switches for reading XML, starting from fixed defaults that only
 * createDefault can produce because the constructor is private. Each setter returns the same
 * instance, so settings can be chained, and getG5Type ties every instance to one shared type
 * descriptor.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderOptionsG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * Опции по-умолчанию для чтения XML
 */
public final class G5XmlReaderOptions implements IG5TypeHolder {

    /**
     * Defaults for a new instance, in declaration order, are false, true, true, false;
     * createDefault keeps them unchanged.
     */
    private boolean ignoreWhitespacesInValues = false;
    private boolean ignoreWhitespaceNodes = true;
    private boolean CDATAasText = true;
    private boolean replaceEntityReferences = false;

    /**
     * Private, so createDefault is the only way to obtain an instance.
     */
    private G5XmlReaderOptions() {
    }

    public static G5XmlReaderOptions createDefault() {
        return new G5XmlReaderOptions();
    }

    public boolean isIgnoreWhitespacesInValues() {
        return ignoreWhitespacesInValues;
    }

    /**
     * Returns this rather than a copy, so chained calls change the object the caller already
     * holds.
     */
    public G5XmlReaderOptions setIgnoreWhitespacesInValues(boolean ignoreWhitespacesInValues) {
        this.ignoreWhitespacesInValues = ignoreWhitespacesInValues;
        return this;
    }

    public boolean isIgnoreWhitespaceNodes() {
        return ignoreWhitespaceNodes;
    }

    public G5XmlReaderOptions setIgnoreWhitespaceNodes(boolean ignoreWhitespaceNodes) {
        this.ignoreWhitespaceNodes = ignoreWhitespaceNodes;
        return this;
    }

    public boolean isCDATAasText() {
        return CDATAasText;
    }

    public G5XmlReaderOptions setCDATAasText(boolean cDATAasText) {
        this.CDATAasText = cDATAasText;
        return this;
    }

    public boolean isReplaceEntityReferences() {
        return replaceEntityReferences;
    }

    public G5XmlReaderOptions setReplaceEntityReferences(boolean replaceEntityReferences) {
        this.replaceEntityReferences = replaceEntityReferences;
        return this;
    }

    @Override
    public IG5Type getG5Type() {
        // Returns the shared INSTANCE, so every reader options object reports the same type
        // whatever its flag values.
        return XmlReaderOptionsG5Type.INSTANCE;
    }

}
