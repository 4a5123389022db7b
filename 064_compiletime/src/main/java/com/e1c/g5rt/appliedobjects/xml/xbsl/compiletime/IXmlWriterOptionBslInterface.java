/*
 * Declares get/set pairs for two boolean writer options, passed as __this, and a no-argument
 * factory for a new options value.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

public interface IXmlWriterOptionBslInterface<TXmlWriterOptions>
{
    boolean getAddIndents(TXmlWriterOptions __this);

    void setAddIndents(TXmlWriterOptions __this, boolean value);

    boolean getAllowEmptyElements(TXmlWriterOptions __this);

    void setAllowEmptyElements(TXmlWriterOptions __this, boolean value);

    TXmlWriterOptions constructor();
}
