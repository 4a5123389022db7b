/*
 * Uploads a file to attachment storage as a multipart POST and downloads an attachment either
 * fully into memory or spooled to a temporary file, using Apache HttpClient 5. Each public call
 * builds a fresh client with second-based timeouts and an optional proxy, and places proxy NT
 * credentials in a per-request context. The request runs on another thread while the caller polls
 * for interruption. Failures surface as EcsStorageException or IOException, or as
 * G5InterruptedException when the calling thread is interrupted mid-request.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.IMessageList;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AllocateFileResponse;
import com.e1c.g5rt.appliedobjects.ecs.runtime.exceptions.EcsStorageException;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.apache.hc.client5.http.auth.AuthScope;
import org.apache.hc.client5.http.auth.CredentialsProvider;
import org.apache.hc.client5.http.auth.NTCredentials;
import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.classic.methods.HttpUriRequest;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.entity.mime.MultipartEntityBuilder;
import org.apache.hc.client5.http.impl.auth.BasicCredentialsProvider;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.protocol.HttpClientContext;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.io.CloseMode;
import org.apache.hc.core5.util.Timeout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AttachmentStorageHelper {

    /**
     * Named "Ecs"; used only to report request interruption and abort problems.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("Ecs");

    /**
     * No instances; every member is static.
     */
    private AttachmentStorageHelper() {

    }

    public static void postAttachment(String url, List<AllocateFileResponse.PostParameter> postParameters, File file,
            @Nullable InternetProxy proxy, long timeout) {
        // postRequest turns the boolean upload result into an exception, so this method returns
        // normally only after a 2xx response.
        postRequest(() -> postAttachmentInternal(url, postParameters, file, proxy, timeout));
    }

    public static ByteString downloadAttachment(String url, @Nullable InternetProxy proxy, long timeout)
            throws IOException {
        ByteString res;
        // An unparsable URL fails with EcsStorageException before any client is created.
        URI addressUri = getUriFromString(url);
        try (CloseableHttpClient client = createHttpClient(addressUri, proxy, timeout)) {
            HttpUriRequest request;
            HttpGet httpGet = new HttpGet(url);
            request = httpGet;
            HttpClientContext context = HttpClientContext.create();
            addProxyAuthToClientContextCredentialsProvider(addressUri, proxy, context);
            // The body must be read inside this block, because closing the response and then the
            // client releases the connection and its content stream.
            try (CloseableHttpResponse response = executeInterruptableRequest(request, context, client)) {
                HttpEntity entity = response.getEntity();
                // Any non-2xx status, or a 2xx with no body, is reported as a message-less
                // IOException, unlike the stream variant, which throws EcsStorageException.
                if (!isSuccessResponse(response) || entity == null) {
                    throw new IOException();
                } else {
                    InputStream is = entity.getContent();
                    res = ByteString.readFrom(is);
                }
            }
        }
        return res;
    }

    /**
     * Spools the body to a temp file and streams from it, so large files are not held in memory.
     * The caller owns the returned stream; the temp file is deleted when that stream is closed.
     */
    public static G5ReadableStream downloadAttachmentAsStream(String url, @Nullable InternetProxy proxy, long timeout)
            throws IOException {
        G5ReadableStream res;
        URI addressUri = getUriFromString(url);
        try (CloseableHttpClient client = createHttpClient(addressUri, proxy, timeout)) {
            HttpUriRequest request;
            HttpGet httpGet = new HttpGet(url);
            request = httpGet;
            HttpClientContext context = HttpClientContext.create();
            addProxyAuthToClientContextCredentialsProvider(addressUri, proxy, context);
            // Same request flow as downloadAttachment; only the failure exception and the body
            // handling differ.
            try (CloseableHttpResponse response = executeInterruptableRequest(request, context, client)) {
                HttpEntity entity = response.getEntity();
                if (!isSuccessResponse(response) || entity == null) {
                    throw new EcsStorageException(
                            IMessageList.Messages.error_downloading_attachment_from_collaboration_server_storage());
                } else {
                    // The file is written while the response is still open, so the returned stream
                    // reads only the local copy and stays usable after the client is closed.
                    File tempFile = Files.createTempFile("", ".tmp").toFile();

                    try (FileOutputStream outstream = new FileOutputStream(tempFile)) {
                        entity.writeTo(outstream);
                    } catch (IOException | RuntimeException e) {
                        // A partially written file is removed on any write failure before the
                        // exception propagates.
                        tempFile.delete();
                        throw e;
                    }

                    // Overriding close ties the file's lifetime to the stream: the file is deleted
                    // in finally, even when closing the underlying stream throws.
                    res = G5ReadableStream.wrap(new FileInputStream(tempFile) {
                        @Override
                        public void close() throws IOException {
                            try {
                                super.close();
                            } finally {
                                tempFile.delete();
                            }
                        }
                    });
                }
            }
        }
        return res;
    }

    private static boolean postAttachmentInternal(String url, List<AllocateFileResponse.PostParameter> params,
            File file, @Nullable InternetProxy proxy, long timeout) throws IOException {
        // True exactly when the status is 2xx; the response body is not read.
        boolean res;
        URI addressUri = getUriFromString(url);
        try (CloseableHttpClient client = createHttpClient(addressUri, proxy, timeout)) {
            HttpPost httpPost = new HttpPost(url);
            HttpEntity entity = createHttpEntity(params, file);
            httpPost.setEntity(entity);
            HttpClientContext context = HttpClientContext.create();
            addProxyAuthToClientContextCredentialsProvider(addressUri, proxy, context);
            try (CloseableHttpResponse response = executeInterruptableRequest(httpPost, context, client)) {
                res = isSuccessResponse(response);
            }
        }
        return res;
    }

    /**
     * Converts both a false result and an IOException into the same upload EcsStorageException;
     * runtime exceptions, including G5InterruptedException, pass through unchanged.
     */
    private static void postRequest(EcsStorageSupplier<Boolean> action) {
        try {
            if (Boolean.FALSE.equals(action.get())) {
                throw new EcsStorageException(
                        IMessageList.Messages.error_uploading_attachment_in_collaboration_server_storage());
            }
        } catch (IOException e) {
            throw new EcsStorageException(
                    IMessageList.Messages.error_uploading_attachment_in_collaboration_server_storage());
        }
    }

    // The last parameter names the file part; the others are sent as text fields.
    private static HttpEntity createHttpEntity(List<AllocateFileResponse.PostParameter> params, File file) {
        MultipartEntityBuilder builder = createMultipartEntityBuilder(params);
        // Requires at least one parameter, since with an empty list the index arithmetic here and
        // in createMultipartEntityBuilder throws. For parameters a=1, b=2, file=x.bin the body
        // gets text fields a and b and a binary part named file with file name x.bin.
        AllocateFileResponse.PostParameter fileParam = params.get(params.size() - 1);
        builder.addBinaryBody(
                fileParam.getKey(),
                file,
                ContentType.APPLICATION_OCTET_STREAM,
                fileParam.getValue());
        return builder.build();
    }

    private static MultipartEntityBuilder createMultipartEntityBuilder(
            List<AllocateFileResponse.PostParameter> params) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create().setLaxMode();
        int paramsSize = params.size();
        // subList(0, size - 1) skips the last parameter, which createHttpEntity uses for the file
        // part; the text fields keep the list's order.
        for (AllocateFileResponse.PostParameter param : params.subList(0, paramsSize - 1)) {
            builder.addTextBody(param.getKey(), param.getValue());
        }
        return builder;
    }

    private static boolean isSuccessResponse(CloseableHttpResponse response) {
        // The range is 200 inclusive to 300 exclusive: 204 counts as success, while 302 and 304 do
        // not.
        return response.getCode() >= 200 && response.getCode() < 300;
    }

    private static CloseableHttpClient createHttpClient(URI uri, @Nullable InternetProxy proxy, long timeout) {
        // The timeout is in seconds and applies to connecting and to waiting for a pooled
        // connection; with 30, each waits up to 30 seconds, and other timeouts keep the library
        // defaults.
        RequestConfig.Builder requestConfigBuilder = RequestConfig.custom()
                .setConnectTimeout(Timeout.ofSeconds(timeout))
                .setConnectionRequestTimeout(Timeout.ofSeconds(timeout));

        if (proxy != null) {
            HttpHost clientProxy = getProxyHost(uri, proxy);
            requestConfigBuilder.setProxy(clientProxy);
        }

        RequestConfig requestConfig = requestConfigBuilder.build();
        return HttpClientBuilder.create().setDefaultRequestConfig(requestConfig).build();
    }

    /**
     * Asks the proxy for the server and port configured for the target URL's scheme; the proxy
     * host itself is addressed with the "http" scheme whatever the target's scheme is.
     */
    @Nullable
    private static HttpHost getProxyHost(URI url, @Nullable InternetProxy proxy) {
        G5Preconditions.checkArgumentNotNull(url, "url should be not null");

        if (proxy == null) {
            return null;
        }

        String targetUrlScheme = url.getScheme();

        return new HttpHost("http", proxy.getServer(targetUrlScheme),
                proxy.getPort(targetUrlScheme));
    }

    private static void addProxyAuthToClientContextCredentialsProvider(URI uri,
            InternetProxy internetProxy, @Nullable HttpClientContext clientContext) {
        if (internetProxy == null) {
            return;
        }

        // Credentials are looked up per target scheme; with no authentication for that scheme,
        // nothing is registered.
        HttpAuthentication authentication = internetProxy.getAuthentication(uri.getScheme());

        if (authentication == null) {
            return;
        }

        if (clientContext != null) {
            CredentialsProvider provider = clientContext.getCredentialsProvider();

            // A context from HttpClientContext.create() starts without a provider, so in the shown
            // callers a new BasicCredentialsProvider is created here, which the cast below relies
            // on.
            if (provider == null) {
                provider = new BasicCredentialsProvider();
                clientContext.setCredentialsProvider(provider);
            }
            HttpHost clientProxy = getProxyHost(uri, internetProxy);
            Objects.requireNonNull(clientProxy);
            // Scoping the credentials to the proxy host means they are offered to the proxy, not
            // to the target server.
            AuthScope scope = new AuthScope(clientProxy);
            NTCredentials ntCredentials =
                    new NTCredentials(authentication.getUser(),
                            authentication.getPassword(), null,
                            authentication.getDomain());
            BasicCredentialsProvider basicCredentialsProvider =
                    (BasicCredentialsProvider) provider;
            basicCredentialsProvider.setCredentials(scope, ntCredentials);
        }
    }

    private static URI getUriFromString(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            // Malformed URLs are reported with a storage-specific message, and the
            // URISyntaxException is dropped.
            throw new EcsStorageException(
                    IMessageList.Messages.invalid_attachment_url_in_collaboration_server_storage());
        }
        return uri;
    }

    // Runs the request asynchronously so that thread interruption can abort it.
    private static CloseableHttpResponse executeInterruptableRequest(HttpUriRequest request,
            HttpClientContext context, CloseableHttpClient client) throws IOException {
        // With no executor given, supplyAsync runs on the common ForkJoinPool; the IOException is
        // wrapped because the supplier cannot throw checked exceptions, and it is unwrapped after
        // join.
        CompletableFuture<CloseableHttpResponse> futureResponse =
                CompletableFuture
                        .supplyAsync(() -> {
                            try {
                                return client.execute(request, context);
                            } catch (IOException e) {
                                throw new CompletionException(e);
                            }
                        });
        // Polls every 50 ms; a set interrupt flag, or an interrupt during the sleep, aborts the
        // request and leaves the loop by exception. Thread.interrupted clears the flag, so the
        // G5InterruptedException is the only remaining signal.
        while (!futureResponse.isDone()) {
            if (Thread.interrupted()) {
                interrupt(request, client);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                interrupt(request, client);
            }
        }
        try {
            return futureResponse.join();
        } catch (CompletionException e) {
            // IOException causes are rethrown as they are, so callers see the original failure;
            // other causes are rethrown as unchecked exceptions.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            } else {
                throw (RuntimeException) e.getCause();
            }
        }
    }

    /**
     * Aborts the request, then closes the client immediately even when abort is unsupported, and
     * always ends by throwing G5InterruptedException.
     */
    private static void interrupt(HttpUriRequest request, CloseableHttpClient client) {
        LOGGER.debug("Interrupting request execution.");
        try {
            request.abort();
        } catch (UnsupportedOperationException e) {
            LOGGER.warn("Error while aborting request", e);
        }
        client.close(CloseMode.IMMEDIATE);
        throw new G5InterruptedException();
    }

    /**
     * A supplier whose get may throw IOException, so postAttachmentInternal can be passed as a
     * lambda to postRequest.
     */
    @java8.lang.FunctionalInterface
    private interface EcsStorageSupplier<T> {
        T get() throws IOException;
    }
}
