/*
 * Stand-in for the app's API server (everything in net/ApiService.kt): a small local HTTP server.
 * It answers a request path with the JSON document kept for that path in its data folder
 * (GET or POST /user/home -> <data>/user/home.json), answers a path with no document with an error
 * in the app's own response shape ({"code":0,"msg":...,"data":null}), and logs each request:
 * method, path, the signed-in user's token header, query and form fields.
 *
 * Start: java stubs/api/stub/ApiStandIn.java <port> <data folder>
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiStandIn {
    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        /** The "token" header, null when the request carries none. */
        public final String token;

        Request(String method, String path, Map<String, String> query, Map<String, String> form, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.token = token;
        }

        @Override
        public String toString() {
            return method + " " + path + " token=" + token + " query=" + query + " form=" + form;
        }
    }

    private final HttpServer server;
    private volatile Path dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public ApiStandIn(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ApiStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public void setDataDir(Path dataDir) {
        this.dataDir = dataDir;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Request request = new Request(exchange.getRequestMethod(), path, fields(exchange.getRequestURI().getRawQuery()),
                contentType.startsWith("application/x-www-form-urlencoded") ? fields(body) : new LinkedHashMap<>(),
                exchange.getRequestHeaders().getFirst("token"));
        requests.add(request);
        System.out.println("[api] " + request);

        Path document = dataDir.resolve(path.replaceFirst("^/", "") + ".json").normalize();
        byte[] answer;
        if (path.isEmpty() || !document.startsWith(dataDir.normalize()) || !Files.isRegularFile(document)) {
            answer = ("{\"code\":0,\"msg\":\"" + "no data for " + path.replace("\"", "'") + "\",\"data\":null}")
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            answer = Files.readAllBytes(document);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data").toAbsolutePath();
        new ApiStandIn(port, data).start();
        System.out.println("[api] serving " + data + " on http://127.0.0.1:" + port);
    }
}
