/*
 * Exposes a closeable HTTP response to scripts: headers come back wrapped as ReadableHttpHeaders,
 * the status code as a number made by BslCtMetaObject.number, and the body as a G5ReadableStream
 * wrapping the response's stream. close pairs with the registration done in
 * HttpRequestBslImpl.execute.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeaders;
import com.e1c.g5rt.appliedobjects.httpclient.api.ICloseableHttpResponse;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.IHttpResponseBslInterface;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaObject;

import java.math.BigDecimal;

public final class HttpResponseBslImpl
        implements IHttpResponseBslInterface<ICloseableHttpResponse> {

    public static HttpResponseBslImpl INSTANCE = new HttpResponseBslImpl();

    private HttpResponseBslImpl() {}

    @Override
    public Object getHeaders(ICloseableHttpResponse receiver) {
        return ReadableHttpHeaders.wrap(receiver.getHeaders());
    }

    @Override
    public void close(ICloseableHttpResponse receiver, IBslProcess bslProcess) {
        // The finally block unregisters the response from the process even when close throws, so a
        // failed close does not leave it registered.
        try {
            receiver.close();
        } finally {
            bslProcess.unregisterResource(receiver);
        }
    }

    @Override
    public BigDecimal getStatusCode(ICloseableHttpResponse receiver) {
        return BslCtMetaObject.number(receiver.getStatusCode());
    }

    @Override
    public String getReason(ICloseableHttpResponse receiver) {
        return receiver.getReason();
    }

    @Override
    public G5ReadableStream getBody(ICloseableHttpResponse receiver) {
        return G5ReadableStream.wrap(receiver.getBodyStream());
    }
}
