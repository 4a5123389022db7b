/*
 * Adapts an Apache HttpClient classic response into a runtime HTTP response. The from method
 * copies the status, reason phrase and headers, then probes the body: an absent or empty body
 * becomes the shared EmptyInputStream instance. Otherwise the stream is returned with its first
 * byte pushed back. The body is exposed through a readable stream whose close callback is this
 * object's close. A one-shot Closer shuts that stream and the underlying response together. For an
 * empty body, from closes both at once and marks the closer closed, so no later close repeats the
 * work.
 */
package com.e1c.g5rt.appliedobjects.httpclient.internal.impl;

import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5rt.appliedobjects.httpclient.api.ICloseableHttpResponse;
import com.e1c.g5rt.appliedobjects.httpclient.internal.HttpClientExceptionBuilder;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5PushBackInputStream;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5AutoCloseable;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.io.entity.EmptyInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HttpResponse implements IG5AutoCloseable, ICloseableHttpResponse
{
    /** Logger for {@link HttpResponse}. */
    private static final Logger LOGGER = LoggerFactory.getLogger(HttpResponse.class);

    private final int statusCode;
    private final String reason;
    private final Closer closer;
    private final HttpHeaders headers;
    private final G5ReadableStream contentInputStream;

    private HttpResponse(int statusCode, String reason, CloseableHttpResponse responseImpl, HttpHeaders headers,
            InputStream nonWrappedContent)
    {
        this.statusCode = statusCode;
        this.reason = reason;
        this.headers = headers;
        // The wrapped stream closes by calling back into this response, and the closer below is
        // built from that wrapped stream rather than the raw one.
        this.contentInputStream = G5ReadableStream.wrap(nonWrappedContent, this::close);
        this.closer = new Closer(contentInputStream, responseImpl);
    }

    /** @return response created from the given {@link CloseableHttpResponse}. */
    public static HttpResponse from(CloseableHttpResponse response)
    {
        CloseableHttpResponse responseImpl = G5Preconditions.checkArgumentNotNull(response);
        HttpHeaders headers = new HttpHeaders();
        for (Header entry : response.getHeaders())
        {
            headers.add(entry.getName(), entry.getValue());
        }

        InputStream content = getBodyStreamInt(responseImpl);
        HttpResponse result = new HttpResponse(response.getCode(), response.getReasonPhrase(), responseImpl, headers, content);
        // This is an identity check against the shared empty instance that getBodyStreamInt
        // returns for a missing or empty body.
        if (content == EmptyInputStream.INSTANCE)
        {
            // Only the raw stream and the response are closed here; the flag then stops the closer
            // from closing them again.
            closeContentAndResponse(content, responseImpl);
            result.closer.closed = true;
        }

        return result;
    }

    public IHttpHeaders getHeaders()
    {
        return headers;
    }

    @Override
    public int getStatusCode()
    {
        return statusCode;
    }

    public String getReason()
    {
        return reason;
    }

    /** Both interfaces give a default type; the response keeps the HTTP response type. */
    @Override
    public IG5Type getG5Type()
    {
        return ICloseableHttpResponse.super.getG5Type();
    }

    @Override
    public String getFirstHeader(String header)
    {
        return headers.get(header);
    }

    public List<String> getAllHeaders(String header)
    {
        return headers.getAll(header);
    }

    public boolean containsHeader(String header)
    {
        return headers.contains(header);
    }

    @Override
    public G5ReadableStream getBodyStream()
    {
        return contentInputStream;
    }

    private static InputStream getBodyStreamInt(CloseableHttpResponse responseImpl)
    {
        try
        {
            // A missing entity and an entity without content both count as an empty body.
            if (responseImpl.getEntity() == null || responseImpl.getEntity().getContent() == null)
            {
                return EmptyInputStream.INSTANCE;
            }

            // A push-back buffer of one byte is enough, because at most the single probed byte is
            // ever unread.
            G5PushBackInputStream content = new G5PushBackInputStream(responseImpl.getEntity().getContent(), 1);
            int b = content.read();
            if (b == -1)
            {
                //content is empty
                return EmptyInputStream.INSTANCE;
            }
            // For a body "ok", read returns 111 for 'o'; unreading it lets the caller still read
            // the full "ok".
            content.unread(b);
            return content;
        }
        catch (UnsupportedOperationException | IOException e)
        {
            // Both the unsupported-operation and I/O failures from reading the entity surface as
            // client exceptions.
            throw HttpClientExceptionBuilder.createException(e);
        }
    }

    public String readBodyAsString()
    {
        return IOUtils.readAsString(getBodyStream());
    }

    public IG5Closeable.IG5Closer getCloser()
    {
        return closer;
    }

    /**
     * Closes the content stream and the response together.
     * Implements {@link IG5Closeable.IG5Closer} for {@link HttpResponse#getCloser()}
     */
    private static final class Closer implements IG5Closeable.IG5Closer
    {
        final InputStream contentInputStream;
        final CloseableHttpResponse responseImpl;
        /**
         * Besides close, from sets this flag directly when the body was empty and already closed.
         */
        boolean closed = false;

        Closer(InputStream contentInputStream, CloseableHttpResponse responseImpl)
        {
            this.contentInputStream = contentInputStream;
            this.responseImpl = responseImpl;
        }

        public boolean isClosed()
        {
            return closed;
        }

        public void close()
        {
            if (closed)
            {
                return;
            }

            // The flag is set before closing, so a close reached again while the stream shuts, or
            // a failing response close, returns at the check above instead of repeating.
            closed = true;
            closeContentAndResponse(contentInputStream, responseImpl);
        }
    }

    private static void closeContentAndResponse(InputStream contentInputStream, CloseableHttpResponse responseImpl)
    {
        try
        {
            if (contentInputStream != null)
            {
                contentInputStream.close();
            }
        }
        catch (Exception ex)
        {
            // A failure to close the stream is only logged at info level, so the response is still
            // closed afterwards.
            LOGGER.info("Fail to close stream content.", ex);
        }
        try
        {
            responseImpl.close();
        }
        catch (IOException e)
        {
            // The response close failure is rethrown wrapped, after the stream close has already
            // been attempted.
            throw new G5InputOutputException(e);
        }
    }
}
