/*
 * Bridges script calls on an HTTP context to IHttpContext. New contexts come from the process's
 * IHttpClient service via createHttpContext, and the authentication setter and getter translate
 * between script values and HttpAuthentication. constructorByAuthentication builds on
 * defaultConstructor, so both constructors obtain the context the same way.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClient;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpContext;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.IHttpContextBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

public final class HttpContextBslImpl implements IHttpContextBslInterface<IHttpContext> {

    public static final HttpContextBslImpl INSTANCE = new HttpContextBslImpl();

    @Override
    public IHttpContext setAuthentication(IHttpContext receiver, Object authentication) {
        // Any argument that is not an HttpAuthentication, Undefined included, clears the
        // authentication by passing null.
        if (authentication instanceof HttpAuthentication) {
            return receiver.setAutentication((HttpAuthentication) authentication);
        }
        return receiver.setAutentication(null);
    }

    @Override
    public Object getAuthentication(IHttpContext receiver) {
        return RuntimeMetaObject.nullToBslUndefined(receiver.getAuthentication());
    }

    @Override
    public IHttpContext defaultConstructor(IBslProcess bslProcess) {
        IHttpClient httpClient = bslProcess.getService(IHttpClient.class);
        return httpClient.createHttpContext();
    }

    @Override
    public IHttpContext constructorByAuthentication(Object authentication, IBslProcess bslProcess) {
        IHttpContext res = defaultConstructor(bslProcess);
        // The argument is cast directly, so it must be an HttpAuthentication; the context returned
        // is the one built above, not the setter's result.
        res.setAutentication((HttpAuthentication) authentication);
        return res;
    }
}
