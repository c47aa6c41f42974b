// Stand-in for the app's backend (which can't be had): the chat channels of the "other" tab and the messages of one channel.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(Router router) {
        router.get("GetChannels", ChatRoutes::channels);
        router.get("GetChannelMessages", ChatRoutes::messages);
    }

    /**
     * The seed's channels the session driver sees (those without baseId, and those of his base):
     * {s:true, d:[{id, name, unread, limit, locationAllowed}]}, unread = the channel's messages whose
     * readBy lacks the driver.
     */
    static StubResponse channels(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonArray list = new JsonArray();
        for (JsonObject channel : state.channels) {
            if (!visible(channel, driver)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", channel.get("id").getAsString());
            row.addProperty("name", channel.has("name") ? channel.get("name").getAsString() : "");
            int unread = 0;
            for (JsonElement m : messagesOf(channel)) {
                if (!readBy(m.getAsJsonObject(), driver)) unread++;
            }
            row.addProperty("unread", unread);
            row.addProperty("limit", channel.has("limit") ? channel.get("limit").getAsInt() : -1);
            row.addProperty("locationAllowed", channel.has("locationAllowed") && channel.get("locationAllowed").getAsBoolean());
            list.add(row);
        }
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", list);
        return StubResponse.ok(out);
    }

    /**
     * The messages of channel channelId, {s:true, d:[{author, text}]}; the session driver has read
     * them from then on (for the run). A channel he doesn't see answers 404.
     */
    static StubResponse messages(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        String id = request.param("channelId");
        if (id == null) return StubResponse.error(400, "channelId is required");
        JsonObject channel = null;
        for (JsonObject c : state.channels) {
            if (c.get("id").getAsString().equals(id) && visible(c, driver)) channel = c;
        }
        if (channel == null) return StubResponse.error(404, "No channel " + id);
        JsonArray list = new JsonArray();
        for (JsonElement e : messagesOf(channel)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("author", m.has("author") ? m.get("author").getAsString() : "");
            row.addProperty("text", m.has("text") ? m.get("text").getAsString() : "");
            list.add(row);
            if (!readBy(m, driver)) {
                if (!m.has("readBy")) m.add("readBy", new JsonArray());
                m.getAsJsonArray("readBy").add(driver.id);
            }
        }
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", list);
        return StubResponse.ok(out);
    }

    private static boolean visible(JsonObject channel, StubState.Driver driver) {
        return !channel.has("baseId") || channel.get("baseId").getAsInt() == driver.baseId;
    }

    private static JsonArray messagesOf(JsonObject channel) {
        return channel.has("messages") ? channel.getAsJsonArray("messages") : new JsonArray();
    }

    private static boolean readBy(JsonObject message, StubState.Driver driver) {
        return message.has("readBy") && message.getAsJsonArray("readBy").contains(new JsonPrimitive(driver.id));
    }
}
