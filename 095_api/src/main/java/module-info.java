/**
 * Declares the HTTP client API module and exports its one package. Every dependency is transitive,
 * so callers also get the types that appear in its signatures.
 */
module com.e1c.g5rt.appliedobjects.httpclient.api {
    requires transitive com.e1c.annotations;
    requires transitive org.threeten.bp;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.utils.crypto;
    requires transitive com.e1c.g5rt.exceptions;
    requires transitive g5rt.http;
    requires transitive com.e1c.g5rt.appliedobjects.httpclient.common;

    exports com.e1c.g5rt.appliedobjects.httpclient.api;
}
