package com.e1c.g5rt.appliedobjects.xml.runtime;

import javax.xml.transform.URIResolver;

import org.w3c.dom.ls.LSResourceResolver;

/**
 * This is an immutable holder whose two resolvers are fixed at construction and returned unchanged
 * on every call.
 */
public final class XmlResolverProvider
    implements IXmlResolverProvider
{
    // -------------------------------------------------------------------------
    //
    // Поля
    //
    // -------------------------------------------------------------------------

    /**
     * Обработчик ресурсов резолвера DOMReader
     */
    private final LSResourceResolver resourceResolver;

    /**
     * Обработчик URI-ресурсов резолвера
     */
    private final URIResolver uriResolver;

    // -------------------------------------------------------------------------
    //
    // Конструкторы и методы
    //
    // -------------------------------------------------------------------------

    /**
     * Создает экземпляр поставщика обработчиков ресурсов резолвера.
     *
     * @param resourceResolver Обработчик ресурсов резолвера DOM ридера.
     * @param uriResolver      Обработчик URI-ресурсов резолвера.
     */
    public XmlResolverProvider(LSResourceResolver resourceResolver, URIResolver uriResolver)
    {
        // Arguments are non-null by the package default, and the constructor stores them without
        // checking.
        this.resourceResolver = resourceResolver;
        this.uriResolver = uriResolver;
    }

    /**
     * This returns exactly the instance that was passed to the constructor.
     */
    @Override
    public LSResourceResolver getResourceResolver()
    {
        return resourceResolver;
    }

    /**
     * This returns exactly the instance that was passed to the constructor.
     */
    @Override
    public URIResolver getURIResolver()
    {
        return uriResolver;
    }
}
