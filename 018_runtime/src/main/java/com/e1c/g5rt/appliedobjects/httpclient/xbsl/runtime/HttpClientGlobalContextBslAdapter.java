/*
 * Supplies the global HTTP client to scripts: each call asks the running script process for its
 * IHttpClient service, so the client returned depends on the process, not on this adapter.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClient;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.IHttpClientGlobalContextBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class HttpClientGlobalContextBslAdapter
        implements IHttpClientGlobalContextBslInterface<Object> {

    @Override
    public Object getHttpClient(Object g5CTObject, IBslProcess bslProcess) {
        return bslProcess.getService(IHttpClient.class);
    }
}
