/*
 * Stand-in for the game's server. The real server is not rebuilt: this plain HTTP server answers
 * the paths that the app calls, in the app's envelope {"result_code": 2000, "result": ...}, from
 * what each request carries. Start it on 127.0.0.1 and point the app at it with the system
 * property matrix.server (NetHandler.SERVER_SETTING) set to url().
 */
package gameserver;

import com.daltedex.dialer.base.advertisement.util.MD5Util;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * start() binds a free loopback port and routes every path to handle(), which decodes the query,
 * reads the body, counts the hit under the server's lock and picks the answer by exact path, with
 * 404 and no body for any other. Most answers go through envelope(), where a failed check, such as
 * a missing _token, type or event_name or an incomplete form, gives result_code 4000 and a null
 * result; the treasure table and the time go out bare. An award is always 2000, with is_ok "true"
 * only when s_price equals the first ten characters of MD5Util.getMD5("pixel_paint_" + price).
 */
public class GameServer {
    public static final int SUCCESS = 2000;
    public static final int BAD_REQUEST = 4000;
    public static final String TREASURE_CONFIG_PATH = "/config/treasure_config.json";
    private static final String TREASURE_CONFIG = "[{\"id\":1001,\"probability\":60.0},{\"id\":1002,\"probability\":30.0},"
            + "{\"id\":1003,\"probability\":9.5},{\"id\":1004,\"probability\":0.5}]";

    private final HttpServer mServer;
    private final Map<String, Integer> mHits = new HashMap<>();
    private final List<String> mUsageUploads = new ArrayList<>();

    private GameServer(HttpServer server) {
        mServer = server;
    }

    /**
     * Starts a server on 127.0.0.1 at a free port.
     */
    public static GameServer start() throws IOException {
        GameServer gameServer = new GameServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        gameServer.mServer.createContext("/", gameServer::handle);
        gameServer.mServer.start();
        return gameServer;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * How many requests have come for a path.
     */
    public synchronized int hits(String path) {
        Integer hits = mHits.get(path);
        return hits == null ? 0 : hits;
    }

    /**
     * The bodies of the usage uploads received, oldest first.
     */
    public synchronized List<String> usageUploads() {
        return new ArrayList<>(mUsageUploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        synchronized (this) {
            mHits.put(path, hits(path) + 1);
        }
        String token = query.get("_token");
        String answer;
        switch (path) {
            case "/yellowpage_v3/matrix_general/idiom_master/config":
                JsonObject config = new JsonObject();
                config.addProperty("json", url() + TREASURE_CONFIG_PATH);
                config.addProperty("version", 1);
                answer = envelope(query.containsKey("type"), config);
                break;
            case TREASURE_CONFIG_PATH:
                answer = TREASURE_CONFIG;
                break;
            case "/yellowpage_v3/matrix_general/pixel_paint/lottery_win_info": {
                JsonObject form = jsonBody(body);
                boolean complete = has(token) && form != null;
                for (String field : new String[]{"name", "phone", "addr", "identify_card"}) {
                    complete = complete && form.has(field) && has(form.get(field).getAsString());
                }
                JsonObject result = new JsonObject();
                result.addProperty("is_ok", true);
                answer = envelope(complete, result);
                break;
            }
            case "/yellowpage_v3/matrix_general/pixel_paint/price/award": {
                JsonObject award = jsonBody(body);
                boolean signed = has(token) && award != null && award.has("price") && award.has("type")
                        && award.has("s_price")
                        && MD5Util.getMD5("pixel_paint_" + award.get("price").getAsString()).substring(0, 10)
                        .equals(award.get("s_price").getAsString());
                JsonObject result = new JsonObject();
                result.addProperty("is_ok", signed ? "true" : "false");
                answer = envelope(true, result);
                break;
            }
            case "/yellowpage_v3/matrix_general/get_ots_time_config": {
                JsonObject result = new JsonObject();
                result.addProperty("duration", 30);
                answer = envelope(has(token), result);
                break;
            }
            case "/yellowpage_v3/matrix_fate/module_show_status/get": {
                JsonObject result = new JsonObject();
                result.addProperty("event_name", query.get("event_name"));
                result.addProperty("is_show", true);
                answer = envelope(query.containsKey("event_name"), result);
                break;
            }
            case "/yellowpage_v3/time": {
                JsonObject time = new JsonObject();
                time.addProperty("timestamp", System.currentTimeMillis() / 1000);
                answer = time.toString();
                break;
            }
            case "/yellowpage_v3/matrix_vip/user_info": {
                // A billing check: nobody is ever a VIP here.
                JsonObject result = new JsonObject();
                result.addProperty("is_vip", 0);
                result.addProperty("expire_time", 0);
                answer = envelope(has(token), result);
                break;
            }
            case "/yellowpage_v3/usage/upload":
                synchronized (this) {
                    mUsageUploads.add(body);
                }
                answer = envelope(true, new JsonObject());
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String envelope(boolean ok, JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", ok ? SUCCESS : BAD_REQUEST);
        envelope.add("result", ok ? result : null);
        return new Gson().toJson(envelope);
    }

    private static boolean has(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * The body as a JSON object; a body sent as a JSON string holding the object is read too.
     */
    private static JsonObject jsonBody(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonPrimitive()) {
                element = JsonParser.parseString(element.getAsString());
            }
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
