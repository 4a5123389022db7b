/*
 * Normalises a connection URI by appending default transport and version query parameters when
 * they are missing, leaving existing values and the rest of the URI untouched.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime.internal;

import com.e1c.annotations.Nonnull;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.net.URIBuilder;

public final class EcsConnectionStrings {
    private static final String TRANSPORT_KEY = "transport";
    private static final String VERSION_KEY = "version";

    /**
     * Used only when no transport parameter, in any letter case, is present.
     */
    private static final String TRANSPORT_DEFAULT_VALUE = "websocket";

    private EcsConnectionStrings() {
    }

    /**
     * Get canonical connection string, adding the transport and version parameters when they are absent
     *
     * @param connectionString connection string
     * @param versionApi       api version
     * @return canonical connection string
     * @throws URISyntaxException malformed uri
     */
    @Nonnull
    public static String getCanonicalConnectionString(String connectionString, int versionApi) throws URISyntaxException {
        // A malformed string fails here with URISyntaxException, before any parameter is added.
        URI uri = new URI(connectionString);
        URIBuilder builder = new URIBuilder(uri, StandardCharsets.UTF_8);
        Optional<NameValuePair> transport = getQueryParameter(builder.getQueryParams(), TRANSPORT_KEY);
        if (transport.isEmpty()) {
            builder.addParameter(TRANSPORT_KEY, TRANSPORT_DEFAULT_VALUE);
        }
        Optional<NameValuePair> version = getQueryParameter(builder.getQueryParams(), VERSION_KEY);
        if (version.isEmpty()) {
            builder.addParameter(VERSION_KEY, String.valueOf(versionApi));
        }
        return builder.build().toString();
    }

    /**
     * Returns the first parameter whose name equals the key ignoring case; any later duplicates
     * are ignored.
     */
    private static Optional<NameValuePair> getQueryParameter(List<NameValuePair> parameters, String key) {
        return StreamSupport.stream(parameters)
                .filter(x -> x.getName().equalsIgnoreCase(key))
                .findFirst();
    }
}
