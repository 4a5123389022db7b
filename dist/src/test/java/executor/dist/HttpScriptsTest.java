/*
 * Starts one JDK HttpServer with fixed handlers and a second server acting as a proxy, both on
 * loopback ports that the OS picks, before any test runs. Each test passes the server's base URL,
 * and sometimes a file path, a status code or the proxy port, to a named job of an HTTP script. It
 * then compares the script's printed lines with text built from what the handlers echo back. The
 * handlers report the query, headers, method and body they received, so the expected strings show
 * exactly what the client sent. Both servers are shared by every test and are stopped once after
 * the last one.
 */
package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HTTP library run as scripts against a JDK HTTP server (and a second one standing as the proxy)
 * on loopback.
 */
class HttpScriptsTest {

    /**
     * Set once in start and read by every test; static because the BeforeAll and AfterAll methods
     * are static.
     */
    private static HttpServer server;
    private static HttpServer proxy;
    private static String base;

    /**
     * Holds the upload source file and the download target, fresh for each test method.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the OS choose a free port, and a backlog of 0 keeps the system default, so
        // parallel builds do not collide on a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets handlers run at the same time, so the three-second /slow handler
        // never holds up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/page", exchange -> {
            exchange.getResponseHeaders().add("X-Test", "yes");
            reply(exchange, 200, "hello");
        });
        // The header list prints as in a Java List, so two X-A values 1 and 2 show as [1, 2] after
        // the raw, still percent-encoded query.
        server.createContext("/a/b/c", exchange -> reply(exchange, 200,
                exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().get("X-A")));
        server.createContext("/echo", exchange -> reply(exchange, 201,
                exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        // Ten characters repeated 10000 times give a 100,000-byte body, which the download test
        // compares byte for byte.
        server.createContext("/download", exchange -> reply(exchange, 200, "0123456789".repeat(10000)));
        server.createContext("/auth", exchange -> {
            // Only this exact header value passes; a missing or different Authorization header
            // gets a 401 with a Basic challenge, which lets the client retry with credentials.
            String expected = "Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes(StandardCharsets.UTF_8));
            if (expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                reply(exchange, 200, "welcome");
            } else {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"test\"");
                reply(exchange, 401, "");
            }
        });
        // Path=/ lets the cookie be sent back on /cookie/get, which echoes it.
        server.createContext("/cookie/set", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
            reply(exchange, 200, "");
        });
        server.createContext("/cookie/get", exchange -> reply(exchange, 200,
                String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"))));
        server.createContext("/slow", exchange -> {
            try {
                // The delay makes a client timeout shorter than three seconds fire first; an
                // interrupt ends the sleep early and restores the thread's interrupt flag.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            reply(exchange, 200, "late");
        });
        server.createContext("/redirect", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            // Chain traced from /redirect/a/start: relative next resolves to /redirect/a/next,
            // which points to /redirect/b/hop, whose relative end gives /redirect/b/end, then ?x=1
            // gives /redirect/b/end?x=1. That last request has a query, so location is null and
            // the reply reads /redirect/b/end x=1.
            String location = path.equals("/redirect/a/start") ? "next"
                    : path.equals("/redirect/a/next") ? "/redirect/b/hop"
                    : path.equals("/redirect/b/hop") ? "end"
                    : path.equals("/redirect/b/end") && query == null ? "?x=1" : null;
            if (location == null) {
                reply(exchange, 200, path + " " + query);
            } else {
                exchange.getResponseHeaders().add("Location", location);
                reply(exchange, 302, "");
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "/method");
            // substring(7) drops the seven characters of /moved/, so /moved/303 replies with
            // status 303 and a Location of /method.
            reply(exchange, Integer.parseInt(exchange.getRequestURI().getPath().substring(7)), "");
        });
        // The brackets make an empty body visible, so a request turned into GET shows GET [] and a
        // repeated POST shows POST [data].
        server.createContext("/method", exchange -> reply(exchange, 200, exchange.getRequestMethod() + " ["
                + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "]"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", exchange -> reply(exchange, 200, "proxy " + exchange.getRequestURI()));
        proxy.start();
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops at once without waiting for open exchanges to finish.
        server.stop(0);
        proxy.stop(0);
    }

    /**
     * Sends the status and body, then closes the body stream, which completes the exchange.
     */
    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // For sendResponseHeaders, -1 means no body and 0 would mean chunked encoding, so an empty
        // body must be given as -1.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    void urlParametersAndHeadersAreParsedBuiltAndSent() {
        ScriptRunner.Result result = ScriptRunner.run(script("http/url.sbsl"), base);
        // The expected URL shows the query percent-encoded as UTF-8, with & and = inside a value
        // escaped as %26 and %3D so they do not split parameters.
        assertEquals("http|127.0.0.1|/a/b|top\n"
                + "два|[1, 3]|false|a&b=c\n"
                + base + "/a/b/c?q=%D0%B0%20%D0%B1&n=2&p=a%26b%3Dc#top\n"
                + "[1, 2]|text/plain|false|[X-A, Content-Type]\n"
                + "q=%D0%B0%20%D0%B1&n=2&p=a%26b%3Dc [1, 2]\n", result.lines(), result.toString());
    }

    @Test
    void emptyParametersBetweenSeparatorsAreSkipped() {
        ScriptRunner.Result result = ScriptRunner.run(script("http/url.sbsl::EmptyParameters"), base);
        assertEquals("1|2|[4]\n", result.lines(), result.toString());
    }

    @Test
    void getPostUploadAndDownload() throws IOException {
        ScriptRunner.Result get = ScriptRunner.run(script("http/client.sbsl::Get"), base);
        assertEquals("200|yes|hello\n", get.lines(), get.toString());

        ScriptRunner.Result post = ScriptRunner.run(script("http/client.sbsl::PostJson"), base);
        assertEquals("201|application/json {\"a\": 1}\n", post.lines(), post.toString());

        Path upload = dir.resolve("up.txt");
        Files.writeString(upload, "файл целиком", StandardCharsets.UTF_8);
        ScriptRunner.Result up = ScriptRunner.run(script("http/client.sbsl::Upload"), base, upload.toString());
        assertEquals("application/octet-stream файл целиком\ntext/plain; charset=utf-8 файл целиком\n", up.lines(), up.toString());

        Path download = dir.resolve("down.txt");
        ScriptRunner.Result down = ScriptRunner.run(script("http/client.sbsl::Download"), base, download.toString());
        assertEquals("saved\n", down.lines(), down.toString());
        assertEquals("0123456789".repeat(10000), Files.readString(download));
    }

    @Test
    void relativeRedirectsAreResolvedAgainstTheCurrentHop() {
        ScriptRunner.Result result = ScriptRunner.run(script("http/client.sbsl::Redirect"), base);
        assertEquals("200|/redirect/b/end x=1\n", result.lines(), result.toString());
    }

    @Test
    void postRedirectedBy303IsFollowedWithGetAndBy307WithPost() {
        // The same job runs twice: 303 must turn the POST into a bodiless GET, while 307 must
        // repeat the POST with its body.
        ScriptRunner.Result seeOther = ScriptRunner.run(script("http/client.sbsl::Moved"), base, "303");
        assertEquals("200|GET []\n", seeOther.lines(), seeOther.toString());
        ScriptRunner.Result temporary = ScriptRunner.run(script("http/client.sbsl::Moved"), base, "307");
        assertEquals("200|POST [data]\n", temporary.lines(), temporary.toString());
    }

    @Test
    void basicAuthenticationAndCookiesOfContext() {
        ScriptRunner.Result auth = ScriptRunner.run(script("http/auth.sbsl::Auth"), base);
        // The first line is the 401 from a request without credentials; the second comes from the
        // request that carries the Basic header.
        assertEquals("401\n200|welcome\n", auth.lines(), auth.toString());

        ScriptRunner.Result cookies = ScriptRunner.run(script("http/auth.sbsl::Cookies"), base);
        assertEquals("sid=42\n", cookies.lines(), cookies.toString());
    }

    @Test
    void timeoutProxyAndRefusedConnection() throws IOException {
        ScriptRunner.Result timeout = ScriptRunner.run(script("http/auth.sbsl::Timeout"), base);
        assertTrue(timeout.lines().startsWith("timeout: "), timeout.toString());

        ScriptRunner.Result proxied = ScriptRunner.run(script("http/auth.sbsl::Proxy"), base,
                String.valueOf(proxy.getAddress().getPort()));
        assertEquals("proxy " + base + "/page\n", proxied.lines(), proxied.toString());

        // Binding to port 0 and closing the socket at once leaves a port that was just free, so a
        // connection to it is most likely refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        ScriptRunner.Result refused = ScriptRunner.run(script("http/auth.sbsl::Refused"), "http://127.0.0.1:" + closedPort);
        assertTrue(refused.lines().startsWith("refused: "), refused.toString());
        // The refusal message must name the host, so the script's error text has to include the
        // address it tried.
        assertTrue(refused.lines().contains("127.0.0.1"), refused.toString());
    }
}
