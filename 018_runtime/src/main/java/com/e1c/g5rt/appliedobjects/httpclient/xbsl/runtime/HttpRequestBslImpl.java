/*
 * Adapts script calls on an HTTP request to IHttpRequest as a stateless singleton, mostly by
 * delegation, adding three kinds of work on the way. Header-adding and header-setting calls first
 * pass each header name through checkHeader, which rejects names in FORBIDDEN_HEADERS regardless
 * of case. Query option values are normalised into a list of strings by extractValues, and body
 * setters wrap a stream in an IContentProducer or check file read permission. execute runs the
 * request with an optional context and registers the response with the script process, and
 * HttpResponseBslImpl.close later unregisters it.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime;

import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5.rt.http.IQueryOptions;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpClientException;
import com.e1c.g5rt.appliedobjects.httpclient.api.ICloseableHttpResponse;
import com.e1c.g5rt.appliedobjects.httpclient.api.IContentProducer;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpContext;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequest;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.IHttpRequestBslInterface;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;
import com.google.common.collect.ImmutableSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import java8.util.Lists;

import org.threeten.bp.Duration;

public final class HttpRequestBslImpl
        implements IHttpRequestBslInterface<IHttpRequest, G5ReadableStream, G5File> {

    public static HttpRequestBslImpl INSTANCE = new HttpRequestBslImpl();

    private HttpRequestBslImpl() {
        // no-op private constructor
    }

    // Заголовки, запрещённые для установки.
    private static final Set<String> FORBIDDEN_HEADERS = ImmutableSet.of("Content-Length",
            "Transfer-Encoding");

    @Override
    public IHttpRequest addHeader(IHttpRequest receiver, String header, Object value) {
        // The check precedes delegation, so a forbidden name throws before the receiver is called.
        // A script array value is routed to the receiver's IG5ReadableArray overload; any other
        // value goes to the Object overload.
        checkHeader(header);
        if (value instanceof IG5ReadableArray) {
            IG5ReadableArray<?> values = (IG5ReadableArray) value;
            return receiver.addHeader(header, values);
        }
        return receiver.addHeader(header, value);
    }

    @Override
    public IHttpRequest addHeaders(IHttpRequest receiver, Object headers) {
        // The cast requires an IHttpHeaders; all its names are checked before addHeaders runs, so
        // one forbidden name, such as transfer-encoding, rejects the whole call.
        checkHeaders((IHttpHeaders) headers);
        return receiver.addHeaders((IHttpHeaders) headers);
    }

    @Override
    public IHttpRequest setHeader(IHttpRequest receiver, String header, Object value) {
        checkHeader(header);
        return receiver.setHeader(header, value);
    }

    @Override
    public IHttpRequest setHeadersMeth(IHttpRequest receiver, Object headers) {
        checkHeaders((IHttpHeaders) headers);
        return receiver.setHeaders((IHttpHeaders) headers);
    }

    /**
     * Property-style setter: same checks as setHeadersMeth, but the request returned by the
     * receiver is dropped because the interface declares void.
     */
    @Override
    public void setHeaders(IHttpRequest receiver, Object headers) {
        checkHeaders((IHttpHeaders) headers);
        receiver.setHeaders((IHttpHeaders) headers);
    }

    @Override
    public Object getQueryOptions(IHttpRequest receiver) {
        return receiver.getQueryOptions();
    }

    @Override
    public void setQueryOptions(IHttpRequest receiver, Object options) {
        // Unlike setQueryOptionsMethod, this property setter discards the receiver's result.
        receiver.setQueryOptions((IQueryOptions) options);
    }


    @Override
    public IHttpRequest setMaxRedirect(IHttpRequest receiver, int maxRedirect) {
        return receiver.setMaxRedirects(maxRedirect);
    }

    @Override
    public IHttpRequest removeHeader(IHttpRequest receiver, String header) {
        // Removal and clearing skip the forbidden-name check, which guards names passed to
        // addHeader, addHeaders, setHeader and the two setHeaders methods.
        return receiver.removeHeader(header);
    }

    @Override
    public IHttpRequest clearHeaders(IHttpRequest receiver) {
        return receiver.clearHeaders();
    }

    /**
     * These convenience setters go straight to dedicated receiver methods and do not call
     * checkHeader.
     */
    @Override
    public IHttpRequest setContentType(IHttpRequest receiver, String contentType) {
        return receiver.setHeaderContentType(contentType);
    }

    @Override
    public IHttpRequest setCookies(IHttpRequest receiver, String cookies) {
        return receiver.setHeaderCookie(cookies);
    }

    @Override
    public IHttpRequest setUserAgent(IHttpRequest receiver, String userAgent) {
        return receiver.setHeaderUserAgent(userAgent);
    }

    @Override
    public IHttpRequest setAuthentication(IHttpRequest receiver, Object authentication) {
        // Anything other than HttpAuthentication, Undefined included, clears the request's
        // authentication; unlike the client's withAuthentication, no value is rejected.
        if (authentication instanceof HttpAuthentication) {
            return receiver.setAuthentication((HttpAuthentication) authentication);
        }
        return receiver.setAuthentication(null);
    }

    @Override
    public Object getAuthentication(IHttpRequest receiver) {
        return RuntimeMetaObject.nullToBslUndefined(receiver.getHttpAuthenticate());
    }

    @Override
    public IHttpRequest setConnectionTimeout(IHttpRequest receiver, Duration connectionTimeout) {
        return receiver.setConnectionTimeout(connectionTimeout);
    }

    @Override
    public IHttpRequest setRequestTimeout(IHttpRequest receiver, Duration requestTimeout) {
        return receiver.setRequestTimeout(requestTimeout);
    }

    @Override
    public IHttpRequest setProxy(IHttpRequest receiver, Object proxy) {
        // Same rule as for authentication: a non-InternetProxy argument clears the proxy.
        if (proxy instanceof InternetProxy) {
            return receiver.setProxy((InternetProxy) proxy);
        }
        return receiver.setProxy(null);
    }

    @Override
    public Object getProxy(IHttpRequest receiver) {
        return RuntimeMetaObject.nullToBslUndefined(receiver.getProxy());
    }

    @Override
    public int getMaxRedirects(IHttpRequest receiver) {
        return receiver.getMaxRedirects();
    }

    @Override
    public IHttpRequest setBody(IHttpRequest receiver, String string) {
        return receiver.setContent(string);
    }

    @Override
    public IHttpRequest setBodyFromFile(IHttpRequest receiver, G5File G5File,
            IBslProcess bslProcess) {
        // The process's IFileSystemPermissionProvider is asked to check read permission on the
        // file before it is handed over; the request then receives a java.io.File built from the
        // file's path.
        IFileSystemPermissionProvider fileProvider = bslProcess.getService(
                IFileSystemPermissionProvider.class);
        fileProvider.checkFileSystemRead(G5File);
        return receiver.setContent(G5File.getFilePath().toFile());
    }

    @Override
    public IHttpRequest setBody(IHttpRequest receiver, G5ReadableStream readableStream) {
        // In contrast to the sized overload below, this producer returns the same stream object on
        // every getStream call and reports null for the size.
        return receiver.setContent(new IContentProducer() {
            @Override
            public InputStream getStream() {
                return readableStream;
            }

            @Override
            public Long getSize() {
                return null;
            }
        });
    }

    @Override
    public IHttpRequest setBody(IHttpRequest receiver, G5ReadableStream readableStream,
            Object size) {
        // A ByteSize gives its byte count through inBytes; any other size value, such as a script
        // number, is converted by MetaUtilsRt.asLong. The size is computed once here and captured
        // by the producer.
        Long streamSize = size instanceof ByteSize
                ? ((ByteSize) size).inBytes()
                : MetaUtilsRt.asLong(size, 1);
        return receiver.setContent(new IContentProducer() {
            @Override
            public InputStream getStream() {
                return readableStream;
            }

            @Override
            public Long getSize() {
                return streamSize;
            }
        });
    }

    @Override
    public IHttpRequest setQueryOptionsMethod(IHttpRequest receiver, Object options) {
        return receiver.setQueryOptions((IQueryOptions) options);
    }

    @Override
    public IHttpRequest setQueryOption(IHttpRequest receiver, String option, Object value) {
        // Values are normalised first: a String becomes a one-element list and an Iterable is
        // copied element by element, so setQueryOption(req, "page", "2") passes the list ["2"].
        List<String> values = extractValues(value);
        return receiver.setQueryOption(option, values);
    }

    @Override
    public IHttpRequest addQueryOptions(IHttpRequest receiver, Object params) {
        return receiver.addQueryOptions((IQueryOptions) params);
    }

    @Override
    public IHttpRequest addQueryOption(IHttpRequest receiver, String option, Object values) {
        List<String> receivedValues = extractValues(values);
        return receiver.addQueryOption(option, receivedValues);
    }

    @Override
    public IHttpRequest clearQueryOptions(IHttpRequest receiver) {
        return receiver.clearQueryOptions();
    }

    @Override
    public IHttpRequest removeQueryOption(IHttpRequest receiver, String option) {
        return receiver.removeQueryOption(option);
    }

    @Override
    public Object execute(IHttpRequest receiver, Object httpContext, IBslProcess bslProcess) {
        // The context is optional: any non-IHttpContext argument, such as Undefined, runs the
        // request with a null context.
        IHttpContext ctx = null;
        if (httpContext instanceof IHttpContext) {
            ctx = (IHttpContext) httpContext;
        }
        ICloseableHttpResponse response = receiver.execute(ctx);
        // The response is registered as a process resource, and the value returned by
        // registerResource goes back to script; HttpResponseBslImpl.close unregisters it.
        return bslProcess.registerResource(response);
    }

    @Override
    public String getMethod(IHttpRequest receiver) {
        return receiver.getHttpMethod();
    }

    @Override
    public String getAbsoluteUrl(IHttpRequest receiver) {
        return receiver.getURLString();
    }

    @Override
    public Object getHeaders(IHttpRequest receiver) {
        return receiver.getHeaders();
    }

    @Override
    public Duration getRequestTimeout(IHttpRequest receiver) {
        return receiver.getRequestTimeout();
    }

    @Override
    public Duration getConnectionTimeout(IHttpRequest receiver) {
        return receiver.getConnectionTimeout();
    }

    /**
     * @throws com.e1c.g5rt.appliedobjects.httpclient.api.HttpClientException с типом <code>OTHER</code>,
     *                                                                        если заголовок запрещён для установки.
     */
    private void checkHeader(String header) {
        // Matching ignores letter case, since HTTP header names are case-insensitive.
        for (String forbidden : FORBIDDEN_HEADERS) {
            if (forbidden.equalsIgnoreCase(header)) {
                // Reason OTHER plus a message naming the header; for example
                // checkHeader("content-length") throws because equalsIgnoreCase matches
                // Content-Length.
                throw new HttpClientException(HttpClientException.Reason.OTHER,
                        IMessagesList.Messages.invalid_header_exception(header));
            }
        }
    }

    private void checkHeaders(IHttpHeaders httpHeaders) {
        // Each name the headers object reports is checked, so the first forbidden name aborts the
        // whole call.
        for (String header : httpHeaders.names()) {
            checkHeader(header);
        }
    }

    private static List<String> extractValues(Object values) {
        List<String> receivedValues;
        // An Iterable is copied into a new ArrayList with each element cast to String, so a
        // non-string element fails with ClassCastException; a String becomes a single-element
        // list; any other non-null value throws IllegalArgumentException carrying its text.
        if (values instanceof Iterable<?>) {
            receivedValues = new ArrayList<>();
            for (Object o : ((Iterable) values)) {
                receivedValues.add((String) o);
            }
        } else if (values instanceof String) {
            receivedValues = Lists.of((String) values);
        } else {
            throw new IllegalArgumentException(values.toString());
        }
        return receivedValues;
    }
}
