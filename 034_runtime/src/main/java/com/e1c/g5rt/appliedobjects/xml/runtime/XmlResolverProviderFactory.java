package com.e1c.g5rt.appliedobjects.xml.runtime;

import javax.xml.transform.URIResolver;

import org.w3c.dom.ls.LSResourceResolver;

/**
 * Фабрика поставщиков ресурсов резолвера.
 *
 */
public final class XmlResolverProviderFactory
{

    /**
     * Делегирует вызов конструктору {@link XmlResolverProvider}.
     *
     * @return IXmlResolverProvider Поставщик резолвера, созданный из переданных параметров.
     */
    public static IXmlResolverProvider create(LSResourceResolver resourceResolver,
        URIResolver uriResolver)
    {
        // Callers receive the interface type, so they never depend on the concrete provider class.
        return new XmlResolverProvider(resourceResolver, uriResolver);
    }

    /**
     * The class offers only its static factory method and is never meant to be instantiated.
     */
    private XmlResolverProviderFactory()
    {
        // Do nothing
    }
}
