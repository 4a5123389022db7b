package com.e1c.g5rt.appliedobjects.httpclient.api;

/**
 * Marker for HTTP authentication methods
 */
public interface IHttpAuthMethod {
}
