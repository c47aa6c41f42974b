// Stand-in for the app's backend (which can't be had): one answer (status, headers, body).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StubResponse {
    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final String body;
    /** A binary body, sent instead of body when set. */
    public byte[] bytes;

    public StubResponse(int status, String body) {
        this.status = status;
        this.body = body == null ? "" : body;
    }

    public static StubResponse json(int status, JsonElement body) {
        StubResponse r = new StubResponse(status, GSON.toJson(body));
        r.headers.put("Content-Type", "application/json; charset=UTF-8");
        return r;
    }

    public static StubResponse ok(JsonElement body) {
        return json(200, body);
    }

    /** A binary answer (a file). */
    public static StubResponse bytes(int status, byte[] data, String contentType) {
        StubResponse r = new StubResponse(status, "");
        r.bytes = data;
        r.headers.put("Content-Type", contentType);
        return r;
    }

    /** A 301 pointing at another address. */
    public static StubResponse redirect(String location) {
        StubResponse r = new StubResponse(301, "");
        r.headers.put("Location", location);
        return r;
    }

    /** The shared answer envelope of the app's ApiResponse: s (success) and m (message). */
    public static JsonObject envelope(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("s", success);
        if (message != null) o.addProperty("m", message);
        return o;
    }

    /** A failed answer carrying only the envelope. */
    public static StubResponse error(int status, String message) {
        return json(status, envelope(false, message));
    }
}
