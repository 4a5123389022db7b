/*
 * Registered through @AutoService as an IBslServiceProvider; each call returns a new provider
 * wrapping the LS and URI resolvers of the shared XmlResolver.INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;

@AutoService(IBslServiceProvider.class)
public class XmlResolverServiceProvider
    implements IBslServiceProvider
{

    @Override
    public Object getServiceInstance()
    {
        return XmlResolverProviderFactory
            .create(XmlResolver.INSTANCE.getLSResourceResolver(), XmlResolver.INSTANCE.getURIResolver());
    }
}
