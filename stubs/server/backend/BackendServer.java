/*
 * Stand-in for the training app's REST backend, which can't be had here. It runs in-process on
 * loopback; the JVM's proxy properties send every request the app makes to it, so the app's
 * URLs stay as written and the stand-in routes by path alone. Data comes from seed.json and the
 * modules' seed-*.json beside this file; what the app sends changes that data in memory, and later reads derive from it.
 * Replies use the envelope the app's TransferVO reads: statusCode "200"/"300", message, entity,
 * list, page.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class BackendServer {

    /** One request as the routes see it. */
    public static class Req {
        public String path;
        /** Query and form parameters together. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public String body = "";
        /** The body as sent, and its content type (multipart uploads read these). */
        public byte[] raw = new byte[0];
        public String contentType;
        /** The signed-in user, from the token parameter; null when there is none. */
        public JSONObject user;

        public String param(String name) {
            return params.get(name);
        }
    }

    public interface Handler {
        JSONObject handle(Req req);
    }

    private static class Route {
        final Pattern path;
        final Handler handler;

        Route(String path, Handler handler) {
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** Parameters that carry the session or paging, not data. */
    private static final List<String> CONTROL = java.util.Arrays.asList("token", "cid", "sc");

    private final JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(10000);
    private HttpServer server;
    /** Files served as they are (downloads), by path. */
    private final Map<String, byte[]> files = new HashMap<>();

    private BackendServer(JSONObject seed) {
        this.data = seed;
        Routes.register(this);
    }

    /** Starts on a free loopback port and points the JVM's HTTP proxy at it. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(loadSeed());
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** seed.json, then each module's seed-*.json beside it, which add their collections (or items to one of the same name). */
    private static JSONObject loadSeed() throws IOException {
        JSONObject seed = new JSONObject();
        try {
            File dir = new File(BackendServer.class.getResource("seed.json").toURI()).getParentFile();
            File[] files = dir.listFiles((d, name) -> name.matches("seed(-.+)?\\.json"));
            java.util.Arrays.sort(files);
            for (File file : files) {
                JSONObject part = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (String name : part.keySet()) {
                    // 同名的集合合并在一起
                    if (seed.containsKey(name)) {
                        seed.getJSONArray(name).addAll(part.getJSONArray(name));
                    } else {
                        seed.put(name, part.get(name));
                    }
                }
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        return seed;
    }

    // ---------------------------------------------------------------- data

    /** A collection of the data, created empty when the seed has none. */
    public JSONArray collection(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    public JSONObject find(String collection, Object id) {
        if (id == null) {
            return null;
        }
        for (Object o : collection(collection)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(id).equals(item.getString("id"))) {
                return item;
            }
        }
        return null;
    }

    /** The items whose fields equal every given value (a null value matches anything). */
    public List<JSONObject> where(String collection, Object... fieldsAndValues) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : collection(collection)) {
            JSONObject item = (JSONObject) o;
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                Object want = fieldsAndValues[i + 1];
                if (want != null && !String.valueOf(want).equals(item.getString((String) fieldsAndValues[i]))) {
                    match = false;
                }
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    public long newId() {
        return nextId.incrementAndGet();
    }

    /** Serves the content as a file at the path (no session needed). */
    public synchronized void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    // ---------------------------------------------------------------- routes

    public void route(String pathRegex, Handler handler) {
        routes.add(new Route(pathRegex, handler));
    }

    /** Routes under /rest/au/ need a signed-in user. */
    private static boolean needsSession(String path) {
        return path.startsWith("/rest/au/");
    }

    public JSONObject signIn(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JSONObject session = new JSONObject();
        session.put("token", token);
        session.put("cid", user.getString("cid"));
        return session;
    }

    /** Ends the session of the token. */
    public void signOut(String token) {
        sessions.remove(token);
    }

    // ---------------------------------------------------------------- replies

    public static JSONObject ok() {
        JSONObject reply = new JSONObject(true);
        reply.put("statusCode", "200");
        reply.put("message", "操作成功");
        return reply;
    }

    public static JSONObject fail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("statusCode", "300");
        reply.put("message", message);
        return reply;
    }

    /** A reply that is a file's content, sent as it is (a download that needs the session). */
    public static JSONObject file(byte[] content) {
        JSONObject reply = new JSONObject();
        reply.put("file", content);
        return reply;
    }

    public static JSONObject entity(Object entity) {
        JSONObject reply = ok();
        reply.put("entity", entity);
        return reply;
    }

    /** One page of the items, by page.pageCurrent and page.pageSize, or pageCurrent and pageSize (defaults 1 and 15). */
    public static JSONObject page(Req req, List<?> items) {
        int size = intParam(req, "page.pageSize", intParam(req, "pageSize", 15));
        int current = intParam(req, "page.pageCurrent", intParam(req, "pageCurrent", 1));
        int from = Math.min(items.size(), (current - 1) * size);
        int to = Math.min(items.size(), from + size);
        int pages = (items.size() + size - 1) / size;
        JSONObject page = new JSONObject(true);
        page.put("pageSize", size);
        page.put("pageCurrent", current);
        page.put("totalCount", items.size());
        page.put("totalPageCount", pages);
        page.put("hasNext", current < pages);
        page.put("nextPage", current < pages ? current + 1 : current);
        page.put("hasPre", current > 1);
        page.put("prePage", current > 1 ? current - 1 : current);
        page.put("result", new ArrayList<>(items.subList(from, to)));
        JSONObject reply = ok();
        reply.put("page", page);
        // 分页的这一页也作为列表给出（首页的最新课程按列表读取）
        reply.put("list", page.get("result"));
        return reply;
    }

    private static int intParam(Req req, String name, int fallback) {
        String value = req.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    // ---------------------------------------------------------------- generic operations

    /**
     * Saves the request's data parameters as an item: updates the item with the given id, or adds
     * a new one. Refuses when a required field is missing or empty.
     */
    public Handler saveTo(final String collection, final String... required) {
        return req -> {
            for (String field : required) {
                String value = req.param(field);
                if (value == null || value.trim().isEmpty()) {
                    return fail("请填写" + field);
                }
            }
            JSONObject item = find(collection, req.param("id"));
            if (item == null) {
                item = new JSONObject(true);
                item.put("id", newId());
                item.put("createTime", System.currentTimeMillis());
                collection(collection).add(item);
            }
            for (Map.Entry<String, String> p : req.params.entrySet()) {
                if (!CONTROL.contains(p.getKey()) && !"id".equals(p.getKey())) {
                    item.put(p.getKey(), p.getValue());
                }
            }
            if (req.user != null && !item.containsKey("userId")) {
                item.put("userId", req.user.get("id"));
            }
            return entity(item);
        };
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(exchange.getRequestURI().getPath().replaceAll("/{2,}", "/"));
        }
        JSONObject reply = null;
        if (file == null) {
            try {
                reply = dispatch(exchange);
            } catch (RuntimeException e) {
                reply = fail("服务器异常: " + e);
            }
            file = reply != null && reply.get("file") instanceof byte[] ? (byte[]) reply.get("file") : null;
        }
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length == 0 ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        if (reply == null) {
            System.err.println("backend: no route for " + exchange.getRequestURI());
        }
        byte[] body = reply == null ? new byte[0] : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject dispatch(HttpExchange exchange) throws IOException {
        Req req = new Req();
        // "9080//rest" reaches here as "//rest": collapse the doubled slashes.
        req.path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        parseParams(exchange.getRequestURI().getRawQuery(), req.params);
        req.raw = readAll(exchange.getRequestBody());
        req.body = new String(req.raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        req.contentType = type;
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseParams(req.body, req.params);
        }
        req.user = sessions.get(req.params.get("token"));
        for (Route route : routes) {
            if (route.path.matcher(req.path).matches()) {
                if (needsSession(req.path) && req.user == null) {
                    return fail("登录失效，请重新登录");
                }
                synchronized (this) {
                    return route.handler.handle(req);
                }
            }
        }
        return null;
    }

    private static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
