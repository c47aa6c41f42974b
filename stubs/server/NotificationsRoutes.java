// Stand-in for the app's backend (which can't be had): the driver's order alerts (which new orders the driver is told of).
// Invented paths (the code names none): GET api/v1/order-notifications, POST api/v1/order-notifications/{id}/select.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Both answer {s, Notifications:[{Id, Title, IsSelected, Value}]}: the seed's orderNotifications
 * ({id, title, value?, selected?}), the one the driver chose during the run selected, else the seed's selected one.
 * Choosing an unknown id answers {s:false, m}.
 */
final class NotificationsRoutes {
    private NotificationsRoutes() {
    }

    static void register(Router router) {
        router.get("api/v1/order-notifications", NotificationsRoutes::list);
        router.post("api/v1/order-notifications/{id}/select", NotificationsRoutes::select);
    }

    static StubResponse list(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        return StubResponse.ok(answer(state, d));
    }

    static StubResponse select(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        String id = request.var("id");
        for (JsonObject n : state.orderNotifications) {
            if (n.get("id").getAsString().equals(id)) {
                state.orderNotificationChoices.put(String.valueOf(d.id), id);
                return StubResponse.ok(answer(state, d));
            }
        }
        return StubResponse.ok(StubResponse.envelope(false, "No such notification"));
    }

    private static JsonObject answer(StubState state, StubState.Driver d) {
        String chosen = state.orderNotificationChoices.get(String.valueOf(d.id));
        JsonArray items = new JsonArray();
        for (JsonObject n : state.orderNotifications) {
            String id = n.get("id").getAsString();
            boolean selected = chosen != null ? chosen.equals(id) : n.has("selected") && n.get("selected").getAsBoolean();
            JsonObject item = new JsonObject();
            item.addProperty("Id", id);
            item.addProperty("Title", n.has("title") ? n.get("title").getAsString() : "");
            item.addProperty("IsSelected", selected);
            if (n.has("value")) item.addProperty("Value", n.get("value").getAsString());
            items.add(item);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("Notifications", items);
        return body;
    }
}
