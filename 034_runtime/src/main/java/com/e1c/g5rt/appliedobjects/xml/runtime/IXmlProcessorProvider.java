package com.e1c.g5rt.appliedobjects.xml.runtime;

import net.sf.saxon.s9api.Processor;

/**
 * Интерфейс поставщика процессора Saxon.
 *
 */
public interface IXmlProcessorProvider
{

    /**
     * Возвращает процессор.
     *
     * @return Processor Процессор.
     */
    Processor getSaxonProcessor();

}
