// Stand-in for the research server (/researchkit_api/...), which cannot be had: a small HTTP/1.1
// server on 127.0.0.1 that keeps what the app posts and answers from that state and stubs/server/seed.json
// (plus each area's stubs/server/seed-<area>.json).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every reply is the envelope the app's HTTP layer parses: {"code":0,"msg":"success","data":...};
 * a refusal is {"code":N,"msg":"...","data":null}; an unknown path is HTTP 404.
 *
 * <p>Start: {@code ResearchServer.start()} (port from system property research.port, default any
 * free port) returns the base URL and sets the system property {@code research.baseUrl}, which
 * NetworkModuleInit gives to ApiRequestFactory. Add an endpoint: {@code route(path, call -> data)}
 * in the area's class listed in {@link Endpoints}; the handler reads {@link Call#param} /
 * {@link Call#json}, keeps state in {@link #state(String)}, reads {@link #seed()}, returns the data
 * (any Gson-serialisable value) or throws {@link ApiError} for a refusal.
 */
public final class ResearchServer {
    public static final String BASE_URL_PROPERTY = "research.baseUrl";

    /** Answers one endpoint; returns the envelope's data. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refusal: answered as {"code":code,"msg":message,"data":null}. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is, without the envelope (for the maker's other servers that the app reaches). */
    public static final class Raw {
        public final String body;
        public final String contentType;
        public final Map<String, String> headers;

        public Raw(JsonElement body) {
            this(body.toString(), "application/json; charset=utf-8", Collections.emptyMap());
        }

        /** A reply of text (contentType) with extra response headers. */
        public Raw(String body, String contentType, Map<String, String> headers) {
            this.body = body;
            this.contentType = contentType;
            this.headers = headers;
        }
    }

    /** One request as the handler sees it. */
    public static final class Call {
        public final String path;
        public final Map<String, String> headers;
        /** Query and form fields. */
        public final Map<String, String> params;
        /** The JSON body, or JsonNull when the body was a form. */
        public final JsonElement json;
        public final ResearchServer server;

        Call(String path, Map<String, String> headers, Map<String, String> params, JsonElement json, ResearchServer server) {
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.json = json;
            this.server = server;
        }

        /** A form/query field, or else a member of a JSON object body; null when absent. */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (json.isJsonObject() && json.getAsJsonObject().has(name) && !json.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement value = json.getAsJsonObject().get(name);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return null;
        }

        /** A field that must be there; a refusal with code 400 otherwise. */
        public String required(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "missing parameter " + name);
            }
            return value;
        }

        /** What was sent, as one JSON object (fields, or the JSON body). */
        JsonObject record() {
            JsonObject record = json.isJsonObject() ? json.getAsJsonObject().deepCopy() : new JsonObject();
            if (!json.isJsonObject() && !json.isJsonNull()) {
                record.add("body", json);
            }
            params.forEach(record::addProperty);
            return record;
        }
    }

    private static ResearchServer running;

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> posted = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> state = new ConcurrentHashMap<>();
    private final JsonObject seed;
    private final ServerSocket serverSocket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "research-server");
        t.setDaemon(true);
        return t;
    });

    private ResearchServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Endpoints.registerAll(this);
        workers.execute(this::acceptLoop);
    }

    /** Starts the server once (later calls return the same URL) and sets research.baseUrl. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new ResearchServer(Integer.getInteger("research.port", 0), readSeed());
            } catch (IOException e) {
                throw new IllegalStateException("research server did not start", e);
            }
        }
        String url = running.baseUrl();
        System.setProperty(BASE_URL_PROPERTY, url);
        return url;
    }

    public static synchronized ResearchServer get() {
        start();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.serverSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
            running.workers.shutdownNow();
            running = null;
        }
    }

    /** seed.json, then each area's seed-*.json beside it (their top-level keys added). */
    private static JsonObject readSeed() throws IOException {
        Path path = Paths.get(System.getProperty("research.seed", "stubs/server/seed.json"));
        JsonObject seed = new JsonObject();
        List<Path> files = new ArrayList<>();
        if (Files.exists(path)) {
            files.add(path);
        }
        if (path.toAbsolutePath().getParent() != null) {
            try (java.util.stream.Stream<Path> parts = Files.list(path.toAbsolutePath().getParent())) {
                parts.filter(p -> p.getFileName().toString().matches("seed-.*\\.json")).sorted().forEach(files::add);
            }
        }
        for (Path file : files) {
            JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
        }
        return seed;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Adds or replaces the handler of a path (e.g. "/researchkit_api/api/x/v1/y"). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * The handler of a path, null when none: an area that answers a path another area answers too can
     * keep the other's handler for the calls that are not its own.
     */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** The seed data file, read at start. */
    public JsonObject seed() {
        return seed;
    }

    /** A named piece of server state that handlers keep (created empty on first use). */
    public JsonObject state(String name) {
        return state.computeIfAbsent(name, k -> new JsonObject());
    }

    /** What the app sent to a path, oldest first. */
    public List<JsonObject> posted(String path) {
        return Collections.unmodifiableList(posted.getOrDefault(path, Collections.emptyList()));
    }

    /** Forgets all state and everything posted (the seed stays). */
    public void reset() {
        state.clear();
        posted.clear();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            boolean keepAlive = true;
            while (keepAlive) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
                byte[] body = readBody(in, headers);
                keepAlive = !"close".equalsIgnoreCase(headers.get("Connection"));
                String[] parts = requestLine.split(" ");
                respond(out, parts.length > 1 ? parts[1] : "/", headers, body, keepAlive);
            }
        } catch (IOException e) {
            // client went away
        }
    }

    private void respond(OutputStream out, String target, Map<String, String> headers, byte[] body, boolean keepAlive)
            throws IOException {
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        if (path.startsWith("/h5/")) {
            servePage(out, path.substring(4), keepAlive);
            return;
        }
        Map<String, String> params = new TreeMap<>();
        if (query >= 0) {
            parseForm(target.substring(query + 1), params);
        }
        String contentType = headers.getOrDefault("Content-Type", "").toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement json = JsonNull.INSTANCE;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, params);
        } else if (contentType.startsWith("application/octet-stream")) {
            params.put("bytes", java.util.Base64.getEncoder().encodeToString(body));
        } else if (contentType.startsWith("multipart/")) {
            params.put("multipartBytes", String.valueOf(body.length));
        } else if (!text.trim().isEmpty()) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                params.put("body", text);
            }
        }
        int status = 200;
        JsonObject envelope = new JsonObject();
        Raw raw = null;
        Handler handler = routes.get(path);
        if (handler == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("msg", "no such endpoint: " + path);
            envelope.add("data", JsonNull.INSTANCE);
        } else {
            Call call = new Call(path, headers, params, json, this);
            posted.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>())).add(call.record());
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(call);
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "success");
                raw = data instanceof Raw ? (Raw) data : null;
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
                envelope.add("data", JsonNull.INSTANCE);
            } catch (Exception e) {
                status = 500;
                envelope.addProperty("code", 500);
                envelope.addProperty("msg", String.valueOf(e));
                envelope.add("data", JsonNull.INSTANCE);
            }
        }
        byte[] reply = (raw != null ? raw.body : envelope.toString()).getBytes(StandardCharsets.UTF_8);
        StringBuilder extra = new StringBuilder();
        if (raw != null) {
            raw.headers.forEach((name, value) -> extra.append(name).append(": ").append(value).append("\r\n"));
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Server Error") + "\r\n"
                + "Content-Type: " + (raw != null ? raw.contentType : "application/json; charset=utf-8") + "\r\n" + extra
                + "Content-Length: " + reply.length + "\r\n"
                + (keepAlive ? "" : "Connection: close\r\n") + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
    }

    /** A web page of stubs/server/pages (beside the seed file), as text/html; 404 when there is none. */
    private static void servePage(OutputStream out, String name, boolean keepAlive) throws IOException {
        Path dir = Paths.get(System.getProperty("research.seed", "stubs/server/seed.json")).toAbsolutePath().getParent().resolve("pages");
        Path page = dir.resolve(name).normalize();
        boolean found = name.matches("[\\w.-]+") && page.startsWith(dir) && Files.isRegularFile(page);
        byte[] reply = found ? Files.readAllBytes(page) : "no such page".getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\n"
                + "Content-Type: text/html; charset=utf-8\r\n"
                + "Content-Length: " + reply.length + "\r\n"
                + (keepAlive ? "" : "Connection: close\r\n") + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("Content-Length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("Content-Length"))));
        }
        return body.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
