/*
 * Holds two boolean switches for writing XML, both true by default, created only through
 * createDefault. The setters return the same instance for chaining, and getG5Type reports one
 * shared type.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterOptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * Параметры записи XML по-умолчанию
 */
public final class G5XmlWriterOptions implements IG5TypeHolder  {

    /**
     * Both flags start as true; createDefault changes neither.
     */
    private boolean addIndents = true;
    private boolean allowEmptyNodes = true;

    private G5XmlWriterOptions() {

    }

    public static G5XmlWriterOptions createDefault() {
        return new G5XmlWriterOptions();
    }

    public boolean isAddIndents() {
        return addIndents;
    }

    public G5XmlWriterOptions setAddIndents(boolean addIndents) {
        this.addIndents = addIndents;
        return this;
    }

    public boolean isAllowEmptyNodes() {
        return allowEmptyNodes;
    }

    public G5XmlWriterOptions setAllowEmptyNodes(boolean allowEmptyNodes) {
        this.allowEmptyNodes = allowEmptyNodes;
        return this;
    }

    @Override
    public IG5Type getG5Type() {
        // The same INSTANCE is returned for every writer options object, whatever its flags.
        return XmlWriterOptionG5Type.INSTANCE;
    }
}
