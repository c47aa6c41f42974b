// Stand-in for the app's backend (which can't be had): one request as the handlers see it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path (relative to the host, no leading slash), the host it was sent to, query and form
 * parameters, headers and the body. Values the app sends in a JSON body are read by name at any
 * depth, so the shared arguments it nests in its bodies are found without knowing the wrapper.
 */
public final class StubRequest {
    public final String method;
    public final String path;
    /** Name of the seed host the request was sent to. */
    public final String host;
    public final String body;
    private final Map<String, String> params;
    private final Map<String, List<String>> headers;
    private final JsonObject json;
    private Map<String, String> vars = new LinkedHashMap<>();

    StubRequest(String method, String path, String host, String rawQuery, Map<String, List<String>> headers,
                String body) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.headers = headers;
        this.body = body;
        this.params = new LinkedHashMap<>();
        parseForm(rawQuery, params);
        String contentType = header("Content-Type");
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) parseForm(body, params);
        this.json = parseJson(body);
    }

    void setVars(Map<String, String> vars) {
        this.vars = vars;
    }

    /** A {name} segment of the route. */
    public String var(String name) {
        return vars.get(name);
    }

    /** A query (or form) parameter; the name is matched ignoring case. */
    public String param(String name) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The body as a JSON object (empty when the body is not one). */
    public JsonObject json() {
        return json;
    }

    /** The session token: header X-Driver-Token, else header Token (web pages), else parameter token. */
    public String token() {
        String t = header("X-Driver-Token");
        if (t == null || t.isEmpty()) t = header("Token");
        if (t == null || t.isEmpty()) t = param("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /**
     * The first JSON value of that name (ignoring case) in the body, searched level by level, so a
     * top-level value wins over a nested one; else the query/form parameter of that name.
     */
    public JsonElement find(String name) {
        Deque<JsonObject> queue = new ArrayDeque<>();
        queue.add(json);
        while (!queue.isEmpty()) {
            JsonObject o = queue.poll();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue();
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonObject()) queue.add(e.getValue().getAsJsonObject());
            }
        }
        String p = param(name);
        return p == null ? null : new com.google.gson.JsonPrimitive(p);
    }

    public String string(String name) {
        JsonElement e = find(name);
        if (e == null || !e.isJsonPrimitive()) return null;
        return e.getAsString();
    }

    /** A whole number by name; a BaseId-like object {value: n} gives n. */
    public Integer integer(String name) {
        JsonElement e = find(name);
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("value")) e = e.getAsJsonObject().get("value");
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject parseJson(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }
}
