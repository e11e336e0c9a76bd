// Stand-in for the app's content server: answers the paths of net/Api.java that the app calls
// from a JSON data file, and serves files under "media/" from a media folder. "{host}" in the
// data becomes this server's base URL.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ContentServer {

    private final JsonObject data;
    private final File mediaDir;
    private final HttpServer server;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final List<String> statistics = new CopyOnWriteArrayList<>();

    private ContentServer(File dataFile, File mediaDir, int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        this.mediaDir = mediaDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start(File dataFile, File mediaDir, int port) throws IOException {
        return new ContentServer(dataFile, mediaDir, port);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(new File(args[0]), new File(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("ContentServer " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The decrypted JSON of every appStatistics/save received. */
    public List<String> statistics() {
        return statistics;
    }

    /** The data the answers come from; a test may change it while the server runs (and put it back). */
    public JsonObject data() {
        return data;
    }

    /** Forgets all sessions, so the next call with a session answers code 99. */
    public void clearSessions() {
        sessions.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> fields = form(exchange.getRequestBody());
            System.out.println("ContentServer " + exchange.getRequestMethod() + " /" + path + " " + fields);
            if (path.startsWith("media/")) {
                sendFile(exchange, new File(mediaDir, path.substring(6)));
                return;
            }
            JsonObject answer = answer(path, fields, exchange.getRequestHeaders().getFirst("sessionId"));
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = answer.toString().replace("{host}", url()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> fields, String sessionId) {
        if (path.equals("user/login")) {
            return login(fields);
        } else if (path.equals("dj/apkManage/listNew")) {
            return result(0, "", data.get("appVersion"));
        } else if (path.startsWith("dj/dictionary/")) {
            JsonElement value = data.getAsJsonObject("dictionary").get(path.substring(14));
            return value == null ? result(1, "字典项不存在", null) : result(0, "", value);
        }
        JsonObject user = sessionId == null ? null : sessions.get(sessionId);
        switch (path) {
            case "dj/touPing/homepageTemplateList":
            case "dj/touPing/homepageContent":
            case "dj/touPing/columnList":
            case "dj/touPing/newsList":
            case "dj/touPing/newsContent":
            case "dj/touPing/list":
            case "dj/touPing/broad":
            case "dj/weather/geoWeather":
            case "user/invalid":
            case "appStatistics/save":
                if (user == null) {
                    return result(99, "登录已失效，请重新登录", null);
                }
                break;
            default:
                return null;
        }
        switch (path) {
            case "dj/touPing/homepageTemplateList":
                return list(data.getAsJsonArray("templates"), null, null, fields);
            case "dj/touPing/homepageContent":
                JsonElement page = data.getAsJsonObject("pages").get(String.valueOf(fields.get("homepageTemplateId")));
                return page == null ? result(1, "模板不存在", null) : result(0, "", page);
            case "dj/touPing/columnList":
                return list(data.getAsJsonArray("columns"), "moduleId", fields.get("moduleId"), fields);
            case "dj/touPing/newsList":
                return list(data.getAsJsonArray("news"), "columnId", fields.get("columnId"), fields);
            case "dj/touPing/newsContent":
                return list(data.getAsJsonArray("newsContent"), "newsId", fields.get("newsId"), fields);
            case "dj/touPing/list":
                // The app sends the page's number (1, 2, ...): the rows of the template that stands there in the list.
                JsonArray templates = data.getAsJsonArray("templates");
                int number = Integer.parseInt(fields.get("templateId"));
                String templateId = number < 1 || number > templates.size() ? null
                        : templates.get(number - 1).getAsJsonObject().get("id").getAsString();
                return list(data.getAsJsonArray("autoPlay"), "templateId", templateId, fields);
            case "dj/touPing/broad":
                return result(0, "", data.get("notice"));
            case "dj/weather/geoWeather":
                return data.has("weather") ? result(0, "", data.get("weather")) : null;
            case "user/invalid":
                return result(0, user.has("invalidMsg") ? user.get("invalidMsg").getAsString() : "", null);
            default:
                try {
                    Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("XhsyStat".getBytes(StandardCharsets.US_ASCII), "DES"));
                    String entry = new String(cipher.doFinal(Base64.getDecoder().decode(fields.get("sign"))), StandardCharsets.UTF_8);
                    statistics.add(entry);
                    System.out.println("ContentServer statistics " + entry);
                    return result(0, "ok", null);
                } catch (Exception e) {
                    return result(1, "签名错误", null);
                }
        }
    }

    private JsonObject login(Map<String, String> fields) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject account = element.getAsJsonObject();
            JsonObject user = account.getAsJsonObject("user");
            if (user.get("mobilePhone").getAsString().equals(fields.get("mobilePhone"))
                    && account.get("password").getAsString().equals(fields.get("password"))) {
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sessionId, account);
                JsonObject answer = result(0, "登录成功", null);
                answer.addProperty("sessionId", sessionId);
                answer.add("user", user);
                return answer;
            }
        }
        return result(1, "账号或密码错误", null);
    }

    /** The items whose key equals value (all when key is null), paged by page/limit when both are sent. */
    private static JsonObject list(JsonArray items, String key, String value, Map<String, String> fields) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement itemValue = key == null ? null : item.getAsJsonObject().get(key);
            if (key == null || itemValue != null && itemValue.getAsString().equals(value)) {
                found.add(item);
            }
        }
        JsonArray shown = found;
        if (fields.containsKey("page") && fields.containsKey("limit")) {
            int page = Integer.parseInt(fields.get("page"));
            int limit = Integer.parseInt(fields.get("limit"));
            shown = new JsonArray();
            for (int i = Math.max(0, (page - 1) * limit); i < Math.min(found.size(), page * limit); i++) {
                shown.add(found.get(i));
            }
        }
        JsonObject answer = result(0, "", shown);
        answer.addProperty("count", found.size());
        return answer;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** Sends a media file, from the start of a "Range: bytes=N-" header when one is given. */
    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, bytes.length - from);
        exchange.getResponseBody().write(bytes, from, bytes.length - from);
    }
}
