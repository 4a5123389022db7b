/*
 * Registered through @AutoService as an IBslServiceProvider; each getServiceInstance call builds a
 * new XmlProcessorProvider, and all of them share one Saxon Processor.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;

/**
 * Предоставляет экземпляр процессора Saxon.
 *
 */
@AutoService(IBslServiceProvider.class)
public class XmlProcessorServiceProvider
    implements IBslServiceProvider
{
    @Override
    public Object getServiceInstance()
    {
        return new XmlProcessorProvider();
    }
}
