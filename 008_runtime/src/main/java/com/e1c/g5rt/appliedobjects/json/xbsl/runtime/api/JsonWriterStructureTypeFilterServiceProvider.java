/*
 * Exposes the JSON writer structure filter as a service; each call to getServiceInstance builds a
 * fresh filter, so no instance is shared between callers.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonWriterBslStructureFilter;

/**
 * Провайдер фильтра типов записи структуры на языке системы.
 */
@AutoService(IBslServiceProvider.class)
public final class JsonWriterStructureTypeFilterServiceProvider implements IBslServiceProvider
{
    @Override
    public Object getServiceInstance()
    {
        return new JsonWriterBslStructureFilter();
    }
}
