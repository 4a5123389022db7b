package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nullable;

import java.io.InputStream;

/**
 * Provider of request body content streams.
 */
public interface IContentProducer {

    /**
     * Get a content stream
     *
     * @return Content
     */
    InputStream getStream();

    /**
     * Volume of content data or {@code null} if size is undefined
     */
    @Nullable
    Long getSize();

}
