/*
 * Stand-in for a Consul agent's key/value HTTP API, JDK only, on the loopback address:
 * PUT /v1/kv/<key> stores the body; GET /v1/kv/<key> answers the entry, and with ?recurse every entry
 * whose key starts with it, as a JSON array of Key and base64 Value; 404 where nothing matches.
 * Run: java stubs/src/main/java/standin/ConsulStandIn.java [port, 8500 by default]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ConsulStandIn {

    private static final String KV_PATH = "/v1/kv/";

    private final Map<String, byte[]> store = new ConcurrentSkipListMap<>();

    public static void main(final String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8500);
        System.out.println("Consul stand-in listening on " + server.getAddress());
    }

    /**
     * Starts a stand-in on the port (0 for any free one) and returns its server.
     */
    public static HttpServer start(final int port) throws IOException {
        ConsulStandIn consul = new ConsulStandIn();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(KV_PATH, consul::handle);
        server.start();
        return server;
    }

    private void handle(final HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(KV_PATH.length()), "UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        boolean recurse = query != null && query.matches("(.*&)?recurse(=[^&]*)?(&.*)?");
        if ("PUT".equals(exchange.getRequestMethod())) {
            store.put(key, readAll(exchange.getRequestBody()));
            respond(exchange, 200, "true");
        } else if ("GET".equals(exchange.getRequestMethod())) {
            StringJoiner entries = new StringJoiner(",", "[", "]");
            store.forEach((storedKey, value) -> {
                if (recurse ? storedKey.startsWith(key) : storedKey.equals(key)) {
                    entries.add(entry(storedKey, value));
                }
            });
            respond(exchange, entries.length() > 2 ? 200 : 404, entries.length() > 2 ? entries.toString() : "");
        } else {
            respond(exchange, 405, "");
        }
    }

    private static String entry(final String key, final byte[] value) {
        String encoded = value.length == 0 ? "null" : "\"" + Base64.getEncoder().encodeToString(value) + "\"";
        // CreateIndex and ModifyIndex are fixed at 1 and Flags at 0. Consul instead reports the
        // index of each write and the flags set by PUT.
        return "{\"LockIndex\":0,\"Key\":\"" + key.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"Flags\":0,\"Value\":" + encoded + ",\"CreateIndex\":1,\"ModifyIndex\":1}";
    }

    private static byte[] readAll(final InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void respond(final HttpExchange exchange, final int status, final String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
