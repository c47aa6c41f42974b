// Stand-in for the app's backend (which can't be had): offline map files and the push delivery status of the settings, maps and background part.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

final class P4Routes {
    private P4Routes() {
    }

    static void register(Router router) {
        router.get("maps/{name}", P4Routes::mapFile);
        router.get("PushMessageStatus", P4Routes::pushStatus);
    }

    /**
     * The map file named in the seed's maps, its bytes made from its name up to its size. A Range
     * header "bytes=N-" answers 206 with the bytes from N; N at or past the end answers 416.
     */
    static StubResponse mapFile(StubRequest request, StubState state) {
        JsonObject map = map(state, request.var("name"));
        if (map == null) return StubResponse.error(404, "No map " + request.var("name"));
        byte[] data = mapBytes(map);
        String range = request.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return StubResponse.bytes(200, data, "application/octet-stream");
        }
        String spec = range.substring("bytes=".length());
        long from = Long.parseLong(spec.substring(0, spec.indexOf('-')).trim());
        if (from >= data.length) {
            StubResponse r = StubResponse.error(416, "Range not satisfiable");
            r.headers.put("Content-Range", "bytes */" + data.length);
            return r;
        }
        StubResponse r = StubResponse.bytes(206, Arrays.copyOfRange(data, (int) from, data.length), "application/octet-stream");
        r.headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        return r;
    }

    static JsonObject map(StubState state, String name) {
        for (JsonObject m : state.maps) {
            if (m.has("name") && m.get("name").getAsString().equals(name)) return m;
        }
        return null;
    }

    /** "name:offset;" repeated, cut at the seed's size. */
    static byte[] mapBytes(JsonObject map) {
        String name = map.get("name").getAsString();
        int size = map.has("size") ? map.get("size").getAsInt() : 4096;
        StringBuilder sb = new StringBuilder(size + 32);
        while (sb.length() < size) sb.append(name).append(':').append(sb.length()).append(';');
        return Arrays.copyOf(sb.toString().getBytes(StandardCharsets.US_ASCII), size);
    }

    /** Lowercase hex MD5 of a map's bytes, as the downloader checks it. */
    static String mapMd5(JsonObject map) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(mapBytes(map));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b & 255));
        return sb.toString();
    }

    /**
     * A push message's delivery status (MessageID, Status) from the session's driver: recorded in
     * the seed's messages as {messageId, driverId, status}. Answers {s:true}.
     */
    static StubResponse pushStatus(StubRequest request, StubState state) {
        String messageId = request.param("MessageID");
        String status = request.param("Status");
        if (messageId == null || status == null) return StubResponse.error(400, "MessageID and Status are required");
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonObject record = null;
        for (JsonObject m : state.messages) {
            if (m.has("messageId") && m.get("messageId").getAsString().equals(messageId)) record = m;
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("messageId", messageId);
            state.messages.add(record);
        }
        record.addProperty("driverId", driver.id);
        record.addProperty("status", status);
        return StubResponse.ok(StubResponse.envelope(true, null));
    }
}
