/**
 * Defines the XML runtime module. It exports eight packages and opens six of them for reflection
 * to com.e1c.g5i18n. It also depends on StAX2, Woodstox, Saxon, an XML resolver, Xerces schema
 * support, an XPath 2 processor and ANTLR.
 */
module com.e1c.g5rt.appliedobjects.xml.runtime {
    exports com.e1c.g5rt.appliedobjects.xml.runtime;
    exports com.e1c.g5rt.appliedobjects.xml.runtime.dom;
    exports com.e1c.g5rt.appliedobjects.xml.runtime.xpath;
    exports com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;
    exports com.e1c.g5rt.appliedobjects.xml.runtime.exceptions;
    exports com.e1c.g5rt.appliedobjects.xml.runtime.util;
    exports com.e1c.g5rt.appliedobjects.xml.runtime.validation;
    exports com.e1c.g5rt.appliedobjects.xml.runtime.transform;

    // Only these six packages get deep reflective access; exceptions and util are exported but not
    // opened.
    opens com.e1c.g5rt.appliedobjects.xml.runtime to com.e1c.g5i18n;
    opens com.e1c.g5rt.appliedobjects.xml.runtime.dom to com.e1c.g5i18n;
    opens com.e1c.g5rt.appliedobjects.xml.runtime.xpath to com.e1c.g5i18n;
    opens com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader to com.e1c.g5i18n;
    opens com.e1c.g5rt.appliedobjects.xml.runtime.validation to com.e1c.g5i18n;
    opens com.e1c.g5rt.appliedobjects.xml.runtime.transform to com.e1c.g5i18n;

    // requires transitive makes these modules readable to every module that reads this one.
    // woodstox.core, com.e1c.g5i18n and fast.uuid are plain requires and do not pass on.
    requires transitive stax2.api;
    requires woodstox.core;
    requires transitive Saxon.HE;
    requires transitive org.xmlresolver.xmlresolver;
    requires transitive xercesImpl.xml.schema;
    requires transitive org.eclipse.wst.xml.xpath2.processor;
    requires transitive org.antlr.antlr4.runtime;

    requires transitive java.xml;
    requires transitive com.e1c.g5rt.types;
    requires com.e1c.g5i18n;

    requires transitive com.e1c.g5rt.appliedobjects.xml.common;

    requires fast.uuid;

    // static makes the annotations module mandatory at compile time but optional at run time.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.g5rt.appliedobjects.file.runtime;
}
