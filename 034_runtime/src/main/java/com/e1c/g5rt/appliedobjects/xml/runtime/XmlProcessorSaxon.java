package com.e1c.g5rt.appliedobjects.xml.runtime;

import net.sf.saxon.s9api.Processor;

/**
 * Процессор Saxon.
 *
 */
public final class XmlProcessorSaxon
{
    // -------------------------------------------------------------------------
    //
    // Константы
    //
    // -------------------------------------------------------------------------

    /**
     * Процессор.
     */
    public static final Processor INSTANCE = new Processor(false);

    // -------------------------------------------------------------------------
    //
    // Конструкторы и методы
    //
    // -------------------------------------------------------------------------

    private XmlProcessorSaxon()
    {
    }
}
