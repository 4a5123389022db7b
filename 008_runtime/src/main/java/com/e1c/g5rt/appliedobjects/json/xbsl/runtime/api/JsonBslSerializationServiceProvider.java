/*
 * Supplies the JSON serialization service for the scripting language; each call returns a new
 * service object that offers no serialization support.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.json.runtime.IJsonBslSerializationService;
import com.e1c.g5rt.appliedobjects.json.runtime.IJsonBslSerializationSupport;

import java.util.Collections;
import java.util.Set;

/**
 * Провайдер сервиса сериализации json записи на языке системы.
 */
@AutoService(IBslServiceProvider.class)
public class JsonBslSerializationServiceProvider implements IBslServiceProvider
{
    @Override
    public Object getServiceInstance()
    {
        return new IJsonBslSerializationService()
        {
            @Override
            public Set<IJsonBslSerializationSupport> getSerializationSupport()
            {
                // Collections.emptySet is immutable and shared, so callers cannot add supports to
                // it.
                return Collections.emptySet();
            }
        };

    }
}
