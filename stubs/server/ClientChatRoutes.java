// Stand-in for the app's chat service (which can't be had): the chat of an order with its client, under the chat
// service address the login gives (chatConfig.hosts, seed "chat": relative "chat/").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ClientChatRoutes {
    private ClientChatRoutes() {
    }

    static void register(Router router) {
        router.get("chat/api/v1/order/{id}/messages", ClientChatRoutes::messages);
        router.post("chat/api/v1/order/{id}/messages", ClientChatRoutes::send);
    }

    /**
     * The messages of the order's chat (seed: the order's "chat" [{id, author: "client"|"driver", text}]), oldest
     * first: {s:true, d:[{id, author, text}]}; only the order's driver sees them (else 404). A parameter "after"
     * gives only the messages with a greater id.
     */
    static StubResponse messages(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonObject order = orderOf(request, state, driver);
        if (order == null) return StubResponse.error(404, "No order " + request.var("id"));
        long after = -1;
        String afterParam = request.param("after");
        if (afterParam != null && !afterParam.isEmpty()) after = Long.parseLong(afterParam);
        JsonArray list = new JsonArray();
        for (JsonElement e : chatOf(order)) {
            if (e.getAsJsonObject().get("id").getAsLong() > after) list.add(e);
        }
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", list);
        return StubResponse.ok(out);
    }

    /** The driver's message {text} joins the order's chat; answers it with its id: {s:true, d:{id, author, text}}. */
    static StubResponse send(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonObject order = orderOf(request, state, driver);
        if (order == null) return StubResponse.error(404, "No order " + request.var("id"));
        String text = request.string("text");
        if (text == null || text.trim().isEmpty()) return StubResponse.error(400, "text is required");
        JsonArray chat = chatOf(order);
        long id = 1;
        for (JsonElement e : chat) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("author", "driver");
        message.addProperty("text", text.trim());
        chat.add(message);
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", message);
        return StubResponse.ok(out);
    }

    private static JsonObject orderOf(StubRequest request, StubState state, StubState.Driver driver) {
        String id = request.var("id");
        for (JsonObject order : state.orders) {
            if (order.get("id").getAsString().equals(id)
                    && order.has("driverId") && order.get("driverId").getAsInt() == driver.id) return order;
        }
        return null;
    }

    private static JsonArray chatOf(JsonObject order) {
        if (!order.has("chat")) order.add("chat", new JsonArray());
        return order.getAsJsonArray("chat");
    }
}
