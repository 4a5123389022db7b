package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpResponseG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;

import java.io.InputStream;
import java.util.List;

/**
 * Wrapper for a HTTP response
 */
public interface ICloseableHttpResponse extends IG5Closeable {

    /**
     * Get a HTTP response code
     *
     * @return a positive integer or <code>-1</code> if the response code can't be retrieved.
     */
    int getStatusCode();

    /**
     * Get a HTTP response status string
     *
     * @return a response status string or <code>null</code> if no status can be discerned from the response
     */
    String getReason();

    /**
     * Get a HTTP headers list
     *
     * @return unmodifiable headers list
     */
    IHttpHeaders getHeaders();

    /**
     * Get a first header value from list with specified header name
     *
     * @param name a header name
     * @return a first header value from list with specified header name or
     * <code>null</code> if {@link #getHeaders} contains no mapping for the specified name
     */
    @Nullable
    String getFirstHeader(String name);

    /**
     * Get a headers list with specified header name
     *
     * @param name a header name
     * @return unmodifiable list of the values of the header fields with specified name.
     * An empty list is returned if the header with specified name does not exist.
     */
    List<String> getAllHeaders(String name);

    /**
     * Check whether HTTP headers list contains a header with specified name
     *
     * @param name a header name
     * @return <code>true</code> if header list contains a header with specified name
     */
    boolean containsHeader(String name);

    /**
     * Get a content stream
     *
     * @return HTTP response content stream.
     * The result is not {@code null}. But the stream can be empty.
     */
    InputStream getBodyStream();

    /**
     * Read an entire body stream into string with eliminating <code>null</code> as empty string.
     * Also eliminate incorrect symbols for unicode
     *
     * @return string with a body content
     */
    String readBodyAsString();

    /**
     * The default ties every response implementation to one runtime type; implementations need not
     * override it.
     */
    @Override
    default IG5Type getG5Type() {
        // Implementations stay closeable through IG5Closeable, so callers must close the response
        // to release its stream.
        return HttpResponseG5Type.INSTANCE;
    }

}
