/*
 * Maps script-facing HTTP authentication calls onto the HttpAuthentication value class: the two
 * constructors build a new instance, and the getters read user, domain and schema back from the
 * receiver. No getter for the password is exposed in this class.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationSchemaG5Enum;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.IHttpAuthenticationBslInterface;

public final class HttpAuthenticationBslImpl implements IHttpAuthenticationBslInterface<HttpAuthentication> {

    @Override
    public HttpAuthentication constructor(String user, String password, HttpAuthenticationSchemaG5Enum schema) {
        // The three-argument form fills the domain with an empty string rather than null, then
        // uses the same HttpAuthentication constructor as the four-argument form.
        return new HttpAuthentication(user, password, "", schema);
    }

    @Override
    public HttpAuthentication constructor(String user, String password, String domain, HttpAuthenticationSchemaG5Enum schema) {
        return new HttpAuthentication(user, password, domain, schema);
    }

    @Override
    public String getUser(HttpAuthentication receiver) {
        return receiver.getUser();
    }

    @Override
    public String getDomain(HttpAuthentication receiver) {
        return receiver.getDomain();
    }

    @Override
    public HttpAuthenticationSchemaG5Enum getSchema(HttpAuthentication receiver) {
        return receiver.getSchema();
    }
}
