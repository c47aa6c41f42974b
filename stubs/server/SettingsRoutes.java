// Stand-in for the app's backend (which can't be had): the offline map list (request name GetOfflineMaps is invented:
// the code does not name it), offline map files, the push delivery status, the destination whitelist and the tariff filter of the settings, maps and background part.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(Router router) {
        router.get("GetOfflineMaps", SettingsRoutes::offlineMaps);
        router.get("maps/{name}", SettingsRoutes::mapFile);
        router.get("PushMessageStatus", SettingsRoutes::pushStatus);
        router.get("GetDestinationWhitelist", SettingsRoutes::getWhitelist);
        router.get("SetDestinationWhitelist", SettingsRoutes::setWhitelist);
        router.get("GetTariffsTypes", SettingsRoutes::getTariffTypes);
        router.get("SetTariffsTypes", SettingsRoutes::setTariffTypes);
    }

    /**
     * The seed's maps for a signed-in driver: {s:true, Sources:[{Name, RegionName, FileName, Size,
     * MD5, Url}]}, Url being this server's maps/NAME on the host the request came to.
     */
    static StubResponse offlineMaps(StubRequest request, StubState state) throws Exception {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "No session");
        String base = "http://" + request.header("Host") + "/"
                + (request.host.equals(state.defaultHost().name) ? "" : "h/" + request.host + "/");
        JsonArray list = new JsonArray();
        for (JsonObject m : state.maps) {
            String name = m.get("name").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("Name", m.has("displayName") ? m.get("displayName").getAsString() : name);
            o.addProperty("RegionName", m.has("region") ? m.get("region").getAsString() : "");
            o.addProperty("FileName", name);
            o.addProperty("Size", mapBytes(m).length);
            o.addProperty("MD5", mapMd5(m));
            o.addProperty("Url", base + "maps/" + name);
            list.add(o);
        }
        JsonObject out = StubResponse.envelope(true, null);
        out.add("Sources", list);
        return StubResponse.ok(out);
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

    /** The session driver's destination whitelist (whitelists): {s:true, d:[zone ids]}. */
    static StubResponse getWhitelist(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonArray list = state.whitelists.get(String.valueOf(driver.id));
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", list == null ? new JsonArray() : list.deepCopy());
        return StubResponse.ok(out);
    }

    /**
     * Sets the session driver's whitelist from "zones", ids wrapped and separated by '|' ("|z1|z2|";
     * "" clears it). Every id must be an item of the seed group "zones", else 400. Answers the
     * status {Success, Message}.
     */
    static StubResponse setWhitelist(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        String zones = request.param("zones");
        if (zones == null) return StubResponse.error(400, "zones is required");
        Set<String> known = new LinkedHashSet<>();
        for (JsonObject group : state.groups) {
            if (!"zones".equals(group.has("id") ? group.get("id").getAsString() : null) || !group.has("items")) continue;
            for (JsonElement item : group.getAsJsonArray("items")) known.add(item.getAsJsonObject().get("id").getAsString());
        }
        JsonArray list = new JsonArray();
        for (String id : zones.split("\\|")) {
            if (id.isEmpty()) continue;
            if (!known.contains(id)) return StubResponse.error(400, "Unknown zone " + id);
            if (!list.contains(new JsonPrimitive(id))) list.add(id);
        }
        state.whitelists.put(String.valueOf(driver.id), list);
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        out.addProperty("Message", list.size() == 0 ? "Destination filter is off" : "Orders only to " + list.size() + " zone(s)");
        return StubResponse.ok(out);
    }

    /** The seed's tariff types for the session driver: {s:true, d:[{ID, Name, Status}]}, Status "0" when switched off (tariffFilters). */
    static StubResponse getTariffTypes(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonArray off = state.tariffFilters.get(String.valueOf(driver.id));
        JsonArray list = new JsonArray();
        for (JsonObject type : state.tariffTypes) {
            String id = type.get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("ID", id);
            o.addProperty("Name", type.has("name") ? type.get("name").getAsString() : id);
            o.addProperty("Status", off != null && off.contains(new JsonPrimitive(id)) ? "0" : "1");
            list.add(o);
        }
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", list);
        return StubResponse.ok(out);
    }

    /**
     * Switches off the tariff types named in "selectedTypes" (comma-separated ids; "" switches all
     * on) for the session driver. An unknown id answers 400 and changes nothing.
     */
    static StubResponse setTariffTypes(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        String selected = request.param("selectedTypes");
        if (selected == null) return StubResponse.error(400, "selectedTypes is required");
        Set<String> known = new LinkedHashSet<>();
        for (JsonObject type : state.tariffTypes) known.add(type.get("id").getAsString());
        JsonArray off = new JsonArray();
        for (String id : selected.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            if (!known.contains(id)) return StubResponse.error(400, "Unknown tariff " + id);
            if (!off.contains(new JsonPrimitive(id))) off.add(id);
        }
        state.tariffFilters.put(String.valueOf(driver.id), off);
        int on = known.size() - off.size();
        return StubResponse.ok(StubResponse.envelope(true, "Orders of " + on + " of " + known.size() + " tariffs"));
    }
}
