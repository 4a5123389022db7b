package com.e1c.g5rt.appliedobjects.xml.runtime;

import org.xmlresolver.XMLResolver;
import org.xmlresolver.XMLResolverConfiguration;

/**
 * This class holds a single resolver that is configured once, when the class is first loaded.
 */
public final class XmlResolver
{
    // -------------------------------------------------------------------------
    //
    // Константы
    //
    // -------------------------------------------------------------------------

    /**
     * Обработчик ресурсов.
     */
    public static final XMLResolver INSTANCE;
    /**
     * Имя переменной окружения с путём к каталогу для настройки XML Resolver.
     */
    private static final String EXECUTOR_XML_RESOLVER_CATALOG_PATH = "EXECUTOR_XML_RESOLVER_CATALOG";
    /** Путь к файлу каталога, используемому по умолчанию. */
    private static final String DEFAULT_CATALOG_PATH = "./catalog.xml";

    // -------------------------------------------------------------------------
    //
    // Статический блок
    //
    // -------------------------------------------------------------------------

    static
    {
        // Настройка конфигурации резолвера
        XMLResolverConfiguration config = new XMLResolverConfiguration();

        // Удаляем каталог по умолчанию (./catalog.xml).
        config.removeCatalog(DEFAULT_CATALOG_PATH);

        // Настройка каталога
        String catalogPath = System.getenv(EXECUTOR_XML_RESOLVER_CATALOG_PATH);
        // With the variable unset, the resolver starts with no catalog, because the default one
        // was already removed.
        if (catalogPath != null)
        {
            // Only one catalog path is read from the environment, so changing it takes effect only
            // after a restart because of the static initialization.
            config.addCatalog(catalogPath);
        }

        // The configuration is complete before this point, so later changes to the environment are
        // never seen.
        INSTANCE = new XMLResolver(config);
    }

    // -------------------------------------------------------------------------
    //
    // Конструкторы и методы
    //
    // -------------------------------------------------------------------------

    private XmlResolver()
    {
        // Do nothing
    }
}
