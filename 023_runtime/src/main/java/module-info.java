/**
 * Module that exports the security runtime's API, SPI and internal packages, and finds JCA
 * providers and CryptoProvider implementations as services.
 */
module com.e1c.g5rt.appliedobjects.security.runtime {

    requires transitive com.e1c.g5i18n;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.appliedobjects.httpclient.api;
    requires transitive com.e1c.g5rt.appliedobjects.security.common;

    requires com.e1c.g5rt.appliedobjects.stream.runtime;

    requires org.slf4j;

    requires com.e1c.annotations;
    requires java.naming;
    requires auto.service.annotations;

    // CryptoManager loads both of these types with ServiceLoader; without these uses clauses that
    // lookup fails inside this named module.
    uses java.security.Provider;
    uses com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;

    exports com.e1c.g5rt.appliedobjects.security.runtime;
    exports com.e1c.g5rt.appliedobjects.security.runtime.spi;
    exports com.e1c.g5rt.appliedobjects.security.runtime.internal;
}
