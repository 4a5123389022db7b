/*
 * Returns the single shared Saxon Processor from XmlProcessorSaxon.INSTANCE; every call on any
 * instance yields that same object.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import net.sf.saxon.s9api.Processor;

/**
 * Реализация интерфейса для поставщика процессора Saxon.
 *
 */
public final class XmlProcessorProvider
    implements IXmlProcessorProvider
{

    @Override
    public Processor getSaxonProcessor()
    {
        return XmlProcessorSaxon.INSTANCE;
    }
}
