// Stand-in for the API and sign-in server at api.shop.example, computed from api-data.json.
package example.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class ApiServer {
    private static final String HOST = "api.shop.example";
    private static final int PAGE_SIZE = 25;
    private static final double NEAR_KM = 3.0;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, List<String>> notes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final String base;
    private final OkHttpClient client;

    private ApiServer(JsonObject data) throws IOException {
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            items.put(item.get("id").getAsString(), item);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            String name = user.get("username").getAsString();
            users.put(name, user);
            List<String> ids = new ArrayList<>();
            user.getAsJsonArray("notes").forEach(id -> ids.add(id.getAsString()));
            notes.put(name, ids);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        int port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port;
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.isHttps() && url.host().equals(HOST)) {
                url = url.newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }
            return chain.proceed(chain.request());
        }).build();
    }

    public static ApiServer start() {
        System.setProperty("java.awt.headless", "true");
        try {
            ApiServer s = new ApiServer(JsonParser.parseString(loadData()).getAsJsonObject());
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String loadData() throws IOException {
        String file = System.getProperty("api.data");
        if (file != null) {
            return Files.readString(Path.of(file), StandardCharsets.UTF_8);
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-data.json")) {
            if (in == null) {
                throw new IOException("api-data.json not on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public OkHttpClient client() {
        return client;
    }

    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestURI().toString());
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                route(ex, ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                        params(ex.getRequestURI().getRawQuery()), params(body));
            } catch (IllegalArgumentException e) {
                error(ex, 400, "invalid_request");
            } catch (RuntimeException e) {
                error(ex, 500, "server_error");
            }
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> q,
            Map<String, String> form) throws IOException {
        boolean get = method.equals("GET");
        if (get && path.equals("/buy/topics/")) {
            List<String> regions = list(q.get("region_id"));
            page(ex, q, items.values().stream()
                    .filter(eq("categoryId", q.get("type_simplified_id")))
                    .filter(eq("subcategoryId", q.get("type_id")))
                    .filter(i -> regions.isEmpty() || regions.contains(str(i, "regionId")))
                    .map(i -> out(i, null)).collect(Collectors.toList()));
        } else if (get && path.equals("/buy/topics/search")) {
            String k = q.getOrDefault("keyword", "").toLowerCase();
            List<String> regions = list(q.get("regions"));
            page(ex, q, items.values().stream()
                    .filter(i -> str(i, "title").toLowerCase().contains(k)
                            || str(i, "storeName").toLowerCase().contains(k))
                    .filter(i -> regions.isEmpty() || regions.contains(str(i, "regionId")))
                    .map(i -> out(i, null)).collect(Collectors.toList()));
        } else if (get && path.equals("/buy/topics/nearby")) {
            double[] point = {Double.parseDouble(required(q, "lat")), Double.parseDouble(required(q, "lng"))};
            page(ex, q, items.values().stream().map(i -> out(i, point))
                    .filter(i -> addresses(i).stream().anyMatch(a -> a.get("nearby").getAsBoolean()))
                    .collect(Collectors.toList()));
        } else if (get && path.startsWith("/buy/topics/") && path.indexOf('/', 12) < 0) {
            JsonObject item = items.get(decode(path.substring(12)));
            if (item == null) {
                error(ex, 404, "not_found");
            } else {
                send(ex, 200, out(item, null));
            }
        } else if (method.equals("POST") && path.equals("/oauth/token")) {
            // The grant_type field is never read, unlike an OAuth 2.0 token endpoint, which
            // requires grant_type=password for a password grant; here any known username with its
            // matching, non-empty password gets a token.
            JsonObject user = users.get(form.getOrDefault("username", ""));
            String password = form.getOrDefault("password", "");
            if (user == null || password.isEmpty() || !password.equals(str(user, "password"))) {
                error(ex, 401, "invalid_grant");
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, str(user, "username"));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "bearer");
            send(ex, 200, o);
        } else if (path.equals("/users/me.json") || path.startsWith("/buy/notes")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Only the exact prefix "Bearer " is accepted, whereas HTTP treats the authentication
            // scheme name as case-insensitive, so "bearer abc" is refused here.
            String name = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
            if (name == null) {
                error(ex, 401, "invalid_token");
            } else {
                bearer(ex, method, path, q, form, name);
            }
        } else if (get && path.matches("/images/[^/]+\\.png")) {
            image(ex, decode(path.substring(8, path.length() - 4)));
        } else {
            error(ex, 404, "not_found");
        }
    }

    private void bearer(HttpExchange ex, String method, String path, Map<String, String> q,
            Map<String, String> form, String name) throws IOException {
        List<String> ids = notes.get(name);
        if (method.equals("GET") && path.equals("/users/me.json")) {
            JsonObject user = users.get(name);
            JsonObject o = new JsonObject();
            o.addProperty("nickname", str(user, "nickname"));
            o.addProperty("photo", absolute(str(user, "photo")));
            send(ex, 200, o);
        } else if (method.equals("GET") && path.equals("/buy/notes/index_of_topic")) {
            List<JsonObject> list;
            synchronized (ids) {
                list = ids.stream().filter(items::containsKey)
                        .map(id -> out(items.get(id), null)).collect(Collectors.toList());
            }
            page(ex, q, list);
        } else if (method.equals("POST") && path.equals("/buy/notes")) {
            String id = form.getOrDefault("topic_id", "");
            if (!items.containsKey(id)) {
                error(ex, 404, "not_found");
                return;
            }
            synchronized (ids) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            send(ex, 200, topic(id));
        } else if (method.equals("DELETE") && path.startsWith("/buy/notes/") && path.indexOf('/', 11) < 0) {
            String id = decode(path.substring(11));
            if (!items.containsKey(id)) {
                error(ex, 404, "not_found");
                return;
            }
            synchronized (ids) {
                ids.remove(id);
            }
            send(ex, 200, topic(id));
        } else {
            error(ex, 404, "not_found");
        }
    }

    private JsonObject out(JsonObject item, double[] point) {
        JsonObject o = item.deepCopy();
        o.addProperty("imageURL", absolute(str(item, "imageURL")));
        for (JsonObject a : addresses(o)) {
            boolean nearby = point != null && km(point[0], point[1], a.get("latitude").getAsDouble(),
                    a.get("longitude").getAsDouble()) <= NEAR_KM;
            a.addProperty("nearby", nearby);
        }
        return o;
    }

    private static List<JsonObject> addresses(JsonObject item) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = item.has("addresses") ? item.getAsJsonArray("addresses") : new JsonArray();
        array.forEach(e -> list.add(e.getAsJsonObject().getAsJsonObject("address")));
        return list;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private void page(HttpExchange ex, Map<String, String> q, List<JsonObject> all) throws IOException {
        int page = Integer.parseInt(q.getOrDefault("page", "1").trim());
        JsonArray array = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = Math.max(from, 0); page >= 1 && i < Math.min(from + PAGE_SIZE, all.size()); i++) {
            array.add(all.get(i));
        }
        send(ex, 200, array);
    }

    private String absolute(String url) {
        return url.startsWith("/") && !url.contains("avatar-default-man") ? base + url : url;
    }

    private static JsonObject topic(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("topic_id", id);
        return o;
    }

    private static Predicate<JsonObject> eq(String field, String value) {
        return i -> value == null || value.equals(str(i, field));
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> list(String value) {
        if (value == null || value.isBlank()) {
            return List.of();
        }
        return Arrays.stream(value.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .collect(Collectors.toList());
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value.trim();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void image(HttpExchange ex, String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        write(ex, 200, "image/png", bytes.toByteArray());
    }

    private void error(HttpExchange ex, int status, String error) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        send(ex, status, o);
    }

    private void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        write(ex, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
