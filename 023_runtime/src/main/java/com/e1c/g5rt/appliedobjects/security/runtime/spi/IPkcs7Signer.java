package com.e1c.g5rt.appliedobjects.security.runtime.spi;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClient;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.InputStream;

import org.threeten.bp.Instant;

/**
 * Describes a PKCS7 signing engine.
 */
public interface IPkcs7Signer {

    /**
     * Sign a content in PKCS#7 format.
     *
     * @param input        content to sign.
     * @param signingTime  signing time.
     * @param timeService  time service info. May be {@code null}.
     * @return PKCS#7 content.
     */
    ByteString sign(
        InputStream input,
        Instant signingTime,
        @Nullable TimestampServiceInfo timeService
    );

    /**
     * Describes time service info.
     */
    class TimestampServiceInfo {

        /**
         * Both fields are checked at construction, so the getters never return null.
         */
        private final String url;
        private final IHttpClient httpClient;

        /**
         * Creates a new timestamp service info.
         *
         * @param url         timestamp service URL.
         * @param httpClient  http client to use.
         */
        public TimestampServiceInfo(String url, IHttpClient httpClient) {
            // Fails fast so a bad timestamp service is reported when configured, not during
            // signing.
            this.url = G5Preconditions.checkArgumentNotNull(url);
            this.httpClient = G5Preconditions.checkArgumentNotNull(httpClient);
        }

        /**
         * Returns timestamp service URL.
         *
         * @return timestamp service URL.
         */
        public String getUrl() {
            return url;
        }

        /**
         * Returns http client to use.
         *
         * @return http client to use.
         */
        public IHttpClient getHttpClient() {
            return httpClient;
        }
    }
}
