/*
 * Stand-in server for the app's back ends (sign-in, vehicle-command and key services), which can't be
 * had here. Not the real services: a small HTTP server on 127.0.0.1 that answers the app's own
 * request formats, computing each answer from the request and from its state (State, seeded from
 * stubs/server/seed.json).
 *
 * Port: system property stubserver.port (default 18480); data file: stubserver.data (default
 * stubs/server/seed.json, relative to the project folder). Start it with main, or from a test with
 * new StubServer(port, state).start() ... stop().
 *
 * Each part adds its endpoints in a handler file of its own: a class with a public no-argument
 * constructor implementing StubServer.Module, named in MODULES below. A module registers routes by
 * path (route), GBMO XML services by service id (gbmo().service) and GR member API calls by name
 * (gr().call).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int DEFAULT_PORT = 18480;

    /** The handler files of each part, loaded in this order. */
    private static final String[] MODULES = {
            "stubserver.LoginServices",
            "stubserver.StartServices",
            "stubserver.GrSdkServices",
            "stubserver.VehicleServices",
            "stubserver.DeviceServices",
            "stubserver.ScreensServices",
            "stubserver.HomeServices",
            "stubserver.DkServices",
            "stubserver.DkShareServices",
            "stubserver.KeyServices",
            "stubserver.OtaServices",
    };

    /** One part's endpoints. */
    public interface Module {
        void register(StubServer server);
    }

    /** Answers the requests of one path. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method, path;
        public final Map<String, String> query;
        public final byte[] body;
        private final Map<String, List<String>> headers;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = parseQuery(ex.getRequestURI().getRawQuery());
            headers = ex.getRequestHeaders();
            body = ex.getRequestBody().readAllBytes();
        }

        /** A request header, or null; names are matched without regard to case. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        private static Map<String, String> parseQuery(String raw) {
            Map<String, String> map = new HashMap<>();
            if (raw == null) return map;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json;charset=UTF-8", json);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private final int port;
    private final State state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gbmo gbmo;
    private final GrApi gr;
    private HttpServer http;

    public StubServer(int port, State state) {
        this.port = port;
        this.state = state;
        this.gbmo = new Gbmo(this);
        this.gr = new GrApi(this);
        for (String name : MODULES) {
            try {
                ((Module) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stub server module " + name, e);
            }
        }
    }

    /** The port from the system property stubserver.port, or 18480. */
    public static int configuredPort() {
        return Integer.getInteger("stubserver.port", DEFAULT_PORT);
    }

    /** A server on the configured port with a fresh state read from the configured data file. */
    public static StubServer fromConfiguration() throws IOException {
        String data = System.getProperty("stubserver.data", "stubs/server/seed.json");
        return new StubServer(configuredPort(), State.load(Paths.get(data)));
    }

    public State state() {
        return state;
    }

    public Gbmo gbmo() {
        return gbmo;
    }

    public GrApi gr() {
        return gr;
    }

    /** The base URL the app's settings point at, e.g. http://127.0.0.1:18480/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Registers the handler of a path (exact match). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request request = new Request(ex);
            Route route = routes.get(request.path);
            reply = route == null ? new Reply(404, "text/plain;charset=UTF-8", "no route " + request.path)
                    : route.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain;charset=UTF-8", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = fromConfiguration().start();
        System.out.println("[stubserver] listening on " + server.baseUrl());
    }
}
