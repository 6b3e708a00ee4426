/*
 * Serves the app's form-post endpoints on the loopback address only, answering each with JSON
 * built from the seed data and from earlier requests. The constructor loads the seed into one Data
 * object, and every feature class registers its handlers into the shared route map, keyed by the
 * path without its leading slash. For each request, serve looks the path up first and answers a
 * JSON 404 before reading the body. It then parses the body as a URL-encoded or multipart form and
 * logs a copy under the empty key with the path, which requests() filters on. The handler runs
 * while holding the lock on data, the same lock the public hooks take, so hooks and handlers never
 * interleave. Gson serialises the result, and the exchange is always closed.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement: a small HTTP server answering the app's REST endpoints (form posts, JSON
 * replies) from its own data: the seed file plus what clients send. Routes map an endpoint path
 * (as written in ApiInterface) to a handler that takes the form fields and returns the JSON body.
 */
public class BackendServer {

    /** One endpoint: form fields in, object to serialise as the JSON body out. */
    public interface Handler {
        Object handle(Map<String, String> form);
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Data data;
    private final Content content;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Map<String, String>> received = new ArrayList<>();

    public BackendServer(int port) {
        data = new Data(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        new MobileReg(data).addTo(routes);
        new Notification(data).addTo(routes);
        new Question(data).addTo(routes);
        new Learning(data).addTo(routes);
        new HomeScreens(data).addTo(routes);
        content = new Content(data);
        content.addTo(routes);
        new Exams(data).addTo(routes);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The OTP last made for this number, or null if none was made. */
    public String otpFor(String mobile) {
        synchronized (data) {
            return data.otpFor(mobile);
        }
    }

    /** The only way a user's payment_status changes (every user starts at 0); paid or trial from today. */
    public void setPaymentStatus(int userId, int status) {
        setPaymentStatus(userId, status, LocalDate.now());
    }

    /** As above, with the paid or trial time begun on the day given. */
    public void setPaymentStatus(int userId, int status, LocalDate since) {
        synchronized (data) {
            data.setPaymentStatus(userId, status, since);
        }
    }

    /** The institute's attendance register: marks a user present or on leave on a day (yyyy-MM-dd). */
    public void markAttendance(int userId, String date, boolean present) {
        synchronized (data) {
            HomeScreens.mark(data, userId, date, present);
        }
    }

    /** The institute schedules a live class (date yyyy-MM-dd, times HH:mm:ss) with its meeting link. */
    public void scheduleLiveClass(int instituteId, String title, String date, String startTime, String endTime, String link) {
        synchronized (data) {
            HomeScreens.schedule(data, instituteId, title, date, startTime, endTime, link);
        }
    }

    /** Publishes a new app version (get_home_data's aspire_version). */
    public void publishAppVersion(int version) {
        synchronized (data) {
            data.app().addProperty("version", version);
        }
    }

    /** Answers sent to assignment_submit, oldest first: user_id, assignment_id, filename, message and file's bytes. */
    public List<Map<String, Object>> submissions() {
        synchronized (data) {
            return new ArrayList<>(content.submissions);
        }
    }

    /** Form fields of every request received on this path, oldest first. */
    public List<Map<String, String>> requests(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (received) {
            for (Map<String, String> r : received) {
                if (p.equals(r.get(""))) {
                    Map<String, String> form = new LinkedHashMap<>(r);
                    form.remove("");
                    out.add(form);
                }
            }
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Handler handler = routes.get(path);
            if (handler == null) {
                reply(ex, 404, Map.of("status", false, "message", "Not found: " + path));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = parseForm(ex.getRequestHeaders().getFirst("Content-Type"), body);
            Map<String, String> logged = new LinkedHashMap<>(form);
            logged.put("", path);
            synchronized (received) {
                received.add(logged);
            }
            Object result;
            synchronized (data) {
                result = handler.handle(form);
            }
            reply(ex, 200, result);
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON object from key, value pairs, in order; null values are left out. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Rows of a list answer come 20 a page. */
    static final int PAGE = 20;

    /** Page row (0-based) of 20; a page past the end leaves out the result. */
    static Object page(List<Object> rows, int row) {
        int from = row * PAGE;
        if (from < 0 || from >= rows.size()) return obj("status", true);
        return obj("status", true, "result", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE))));
    }

    /** A number of a JSON row; missing or null gives 0. */
    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** A day of a JSON row given as days from today (key "day", "from_day"...). */
    static LocalDate day(JsonObject r, String key) {
        return LocalDate.now().plusDays(num(r, key));
    }

    /** The same day as yyyy-MM-dd; missing gives null. */
    static String date(JsonObject r, String key) {
        return r.has(key) ? day(r, key).toString() : null;
    }

    /** A string of a JSON row; missing or null gives null. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** An int form field; missing or not a number gives fallback. */
    static int intField(Map<String, String> form, String key, int fallback) {
        try {
            return Integer.parseInt(form.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static Map<String, String> parseForm(String contentType, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(contentType, body, form);
            return form;
        }
        String s = new String(body, StandardCharsets.UTF_8);
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    /**
     * Text parts by name; a file part gives its file name, and its bytes (one char each) under its name
     * plus ".content". JSON-encoded string parts are unquoted.
     */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> form) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attribute(head, "name");
            if (name == null) continue;
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                form.put(name, fileName);
                form.put(name + ".content", value);
                continue;
            }
            value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (head.toLowerCase().contains("application/json") && value.startsWith("\"")) {
                value = JsonParser.parseString(value).getAsString();
            }
            form.put(name, value);
        }
    }

    private static String attribute(String head, String key) {
        for (String piece : head.split("[;\r\n]")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Backend replacement at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
