// A stand-in for the app's backend server, which can't be had here: a small HTTP server on this
// machine's loopback that keeps its data in memory and answers the endpoints the app calls under
// /v2/, as the SDK's Retrofit service (MorpheusApiService) sends and reads them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.obj;
import static backend.Store.str;

public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean reachable = true;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        Accounts.register(this);
        Training.register(this);
        Content.register(this);
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(s.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    /** The base URL to hand to MorpheusSDK.Builder.setEndpoint, e.g. http://127.0.0.1:8765/v2/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v2/";
    }

    /** While false, each request's connection is closed unanswered, as for a host out of reach. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8765);
        BackendServer s = start(port);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // Data that reaches the real server from outside the app: tests and the start example give it here.

    /** Publishes an app version, e.g. "4.8.0 (412)"; returns its uuid. */
    public String addAppVersion(String platform, String publishedVersion) {
        synchronized (store) {
            JsonObject v = obj("app_identifier", "com.bribeno.morpheusmobile", "platform", platform,
                    "uuid", Store.uuid(), "published_version", publishedVersion);
            store.appVersions.add(v);
            return str(v, "uuid");
        }
    }

    /** Publishes a firmware for a device model; returns its uuid. */
    public String addFirmware(String device, String version, String file, String checksum, boolean forceUpdate) {
        synchronized (store) {
            String now = Store.stamp(System.currentTimeMillis());
            JsonObject f = obj("uuid", Store.uuid(), "created", now, "modified", now, "version_number", version,
                    "device", device, "file", file, "checksum", checksum, "force_update", forceUpdate);
            store.firmwares.add(f);
            return str(f, "uuid");
        }
    }

    /** A coach's invitation to the user with that e-mail; returns its uuid. */
    public String invite(String email, String company) {
        synchronized (store) {
            JsonObject i = store.insert("invitations", account(email), obj("company", company, "status", "pending",
                    "permissions", obj("recovery", true, "sleep", true, "activity", true, "hrv", true,
                            "training", true, "profile", true)));
            return str(i, "uuid");
        }
    }

    /**
     * A workout that Garmin exported for the user, one heart-rate value a second from the start;
     * the user thereby has granted Garmin's activity export. Returns its uuid.
     */
    public String addGarminWorkout(String email, String activityName, String activityType,
                                   long startTimeInSeconds, int... bpm) {
        synchronized (store) {
            JsonObject hr = new JsonObject();
            int max = 0;
            long sum = 0;
            for (int i = 0; i < bpm.length; i++) {
                hr.addProperty(String.valueOf(startTimeInSeconds + i), bpm[i]);
                max = Math.max(max, bpm[i]);
                sum += bpm[i];
            }
            Store.Account a = account(email);
            a.garminExport = true;
            JsonObject w = store.insert("garmin-workouts", a, obj("activity_name", activityName,
                    "duration_in_seconds", bpm.length, "start_time_in_seconds", startTimeInSeconds,
                    "end_time_in_seconds", startTimeInSeconds + bpm.length, "activity_type", activityType,
                    "average_heart_rate", bpm.length == 0 ? 0 : Math.round((float) sum / bpm.length),
                    "max_heart_rate", max, "heart_rate", hr, "status", null));
            return str(w, "uuid");
        }
    }

    /** A day's steps and calories that a tracking source (e.g. "garmin") sent for the user. */
    public void addTrackedDay(String email, String date, int steps, float miles, int calories, String provider) {
        synchronized (store) {
            String now = String.valueOf(System.currentTimeMillis());
            store.insert("activity", account(email), obj("date", date, "timestamp", now, "steps", steps, "miles", miles,
                    "external_id", null, "external_provider", provider, "deleted", 0));
            store.insert("calories", account(email), obj("date", date, "timestamp", now, "value", calories,
                    "external_id", null, "external_provider", provider, "deleted", 0));
        }
    }

    private Store.Account account(String email) {
        Store.Account a = store.byEmail(email);
        if (a == null) throw new IllegalArgumentException("No account " + email);
        return a;
    }

    // HTTP plumbing

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private record Route(String method, String[] pattern, boolean open, Handler handler) {
    }

    /** Registers a handler for a path under /v2/; {x} segments are handed on as arguments. */
    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, strip(pattern).split("/"), false, h));
    }

    /** As {@link #on}, for a route that needs no signed-in user. */
    void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, strip(pattern).split("/"), true, h));
    }

    /** An error answer: the status and the JSON body the app parses. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    static Fail fail(int status, String field, Object message) {
        return new Fail(status, obj(field, message));
    }

    record Res(int status, byte[] body, String type) {
    }

    static Res ok(JsonElement body) {
        return status(200, body);
    }

    static Res status(int status, JsonElement body) {
        return new Res(status, Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static Res detail(String text) {
        return ok(obj("status", 200, "messages", List.of(text), "detail", text));
    }

    private void exchange(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        Res res;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith("/v2/")) throw fail(404, "detail", "Not found.");
            res = dispatch(new Req(ex, path.substring(4)));
        } catch (Fail f) {
            res = status(f.status, f.body);
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            res = status(400, obj("detail", "Malformed request: " + e.getMessage()));
        } catch (Exception e) {
            res = status(500, obj("detail", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", res.type());
        if (res.body() == null) {
            ex.sendResponseHeaders(res.status(), -1);
        } else {
            ex.sendResponseHeaders(res.status(), res.body().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body());
            }
        }
        ex.close();
    }

    private Res dispatch(Req r) throws Exception {
        String[] segments = strip(r.path).split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            List<String> args = match(route.pattern(), segments);
            if (args == null) continue;
            pathKnown = true;
            if (!route.method().equals(r.method)) continue;
            r.args = args;
            synchronized (store) {
                String id = r.header("x-api-PublicId");
                r.user = id == null ? null : store.find(a -> id.equals(a.publicId()));
                if (!route.open() && r.user == null) {
                    throw fail(401, "detail", "Authentication credentials were not provided.");
                }
                return route.handler().handle(r);
            }
        }
        throw pathKnown ? fail(405, "detail", "Method \"" + r.method + "\" not allowed.") : fail(404, "detail", "Not found.");
    }

    private static List<String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) return null;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                args.add(URLDecoder.decode(segments[i], StandardCharsets.UTF_8));
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return args;
    }

    private static String strip(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    /** One request: its path arguments, query, body, and the signed-in user if any. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        /** This request's URL without the query, and the server's base URL, as the client reached them. */
        final String url;
        final String base;
        private final HttpExchange ex;
        List<String> args;
        Store.Account user;

        Req(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.body = ex.getRequestBody().readAllBytes();
            query.putAll(decode(ex.getRequestURI().getRawQuery()));
            String host = header("Host") != null ? header("Host") : "127.0.0.1:" + ex.getLocalAddress().getPort();
            base = "http://" + host + "/v2/";
            url = base + strip(path) + (path.endsWith("/") ? "/" : "");
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String arg(int i) {
            return args.get(i);
        }

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        int qi(String k, int def) {
            return q(k) == null ? def : Integer.parseInt(q(k));
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            return JsonParser.parseString(text()).getAsJsonObject();
        }

        JsonArray array() {
            return JsonParser.parseString(text()).getAsJsonArray();
        }

        Map<String, String> form() {
            return decode(text());
        }

        boolean multipart() {
            String type = header("Content-Type");
            return type != null && type.startsWith("multipart/");
        }

        /** The parts of a multipart body by name; a file part also gives "name:filename". */
        Map<String, byte[]> parts() {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(header("Content-Type"));
            if (!b.find()) throw fail(400, "detail", "Multipart form parse error.");
            Map<String, byte[]> parts = new HashMap<>();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split);
                String data = chunk.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                parts.put(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) parts.put(name.group(1) + ":filename", file.group(1).getBytes(StandardCharsets.UTF_8));
            }
            return parts;
        }

        private static Map<String, String> decode(String s) {
            Map<String, String> m = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) return m;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }
    }

    // Lists

    /** The rows of the query's day ({@code date}) or days ({@code date__gte}, {@code date__lte}), in creation order. */
    static List<JsonObject> filter(Req r, List<JsonObject> rows) {
        String on = r.q("date"), from = r.q("date__gte"), to = r.q("date__lte");
        return Store.between(rows, from != null ? from : on != null ? on : "", to != null ? to : on != null ? on : "9999");
    }

    /**
     * The paged envelope {returned,count,next,previous,per_page,results}: {@code page} counts from
     * 1, {@code limit=0} or none gives all on one page, and {@code next} is null on the last page.
     */
    static Res page(Req r, List<? extends JsonElement> rows) {
        int limit = r.qi("limit", 0);
        int size = limit <= 0 ? Math.max(rows.size(), 1) : limit;
        int page = r.qi("page", 1);
        int from = (page - 1) * size;
        if (page < 1 || (page > 1 && from >= rows.size())) throw fail(404, "detail", "Invalid page.");
        int to = Math.min(rows.size(), from + size);
        JsonArray results = new JsonArray();
        for (JsonElement e : rows.subList(from, to)) results.add(e);
        return ok(obj("returned", results.size(), "count", rows.size(),
                "next", to < rows.size() ? pageUrl(r, page + 1) : null,
                "previous", page > 1 ? pageUrl(r, page - 1) : null,
                "per_page", size, "results", results));
    }

    private static String pageUrl(Req r, int page) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        q.put("page", String.valueOf(page));
        StringBuilder s = new StringBuilder(r.url);
        char sep = '?';
        for (Map.Entry<String, String> e : q.entrySet()) {
            s.append(sep).append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return s.toString();
    }
}
