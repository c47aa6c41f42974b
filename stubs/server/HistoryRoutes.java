// Stand-in for the app's backend (which can't be had): the driver's past orders, one of which is attached to a message
// of a support request.
// Invented request name (the code does not name it): GetOrdersHistory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A past order is one of the session driver's orders that is completed or cancelled. GetOrdersHistory answers
 * {s, d:[{ID, Addresses:[{MainAddress}], Price, PriceInfo:{PriceString}, DateStartString, DateCompleteInfo,
 * OrganizationName}]}; a support message's OrderID (SupportRoutes) must name one of them.
 */
final class HistoryRoutes {
    private HistoryRoutes() {
    }

    static void register(Router router) {
        router.get("GetOrdersHistory", HistoryRoutes::history);
    }

    static StubResponse history(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonArray orders = new JsonArray();
        for (JsonObject order : state.orders) {
            if (!isPast(order, d)) continue;
            JsonObject o = new JsonObject();
            o.add("ID", order.get("id"));
            o.add("Addresses", addresses(order, "MainAddress"));
            o.addProperty("Price", order.has("price") ? order.get("price").getAsDouble() : 0);
            JsonObject priceInfo = new JsonObject();
            priceInfo.addProperty("PriceString", order.has("price") ? order.get("price").getAsString() : "0");
            o.add("PriceInfo", priceInfo);
            if (order.has("date")) o.add("DateStartString", order.get("date"));
            if (order.has("completed")) o.add("DateCompleteInfo", order.get("completed"));
            if (order.has("organization")) o.add("OrganizationName", order.get("organization"));
            orders.add(o);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", orders);
        return StubResponse.ok(body);
    }

    /** The driver's past order of that id as a message's order ({id, addresses, dateCompletion}), else null. */
    static JsonObject attached(StubState state, StubState.Driver d, String orderId) {
        JsonObject order = OrderRoutes.order(state, orderId);
        if (order == null || !isPast(order, d)) return null;
        JsonObject o = new JsonObject();
        o.add("id", order.get("id"));
        o.add("addresses", addresses(order, "MainAddress"));
        o.addProperty("dateCompletion", order.has("completed") ? order.get("completed").getAsString() : "");
        return o;
    }

    private static boolean isPast(JsonObject order, StubState.Driver d) {
        String status = OrderRoutes.str(order, "status");
        return OrderRoutes.isDrivers(order, d) && ("COMPLETED".equals(status) || "CANCELLED".equals(status));
    }

    private static JsonArray addresses(JsonObject order, String name) {
        JsonArray addresses = new JsonArray();
        for (String point : new String[] {"from", "to"}) {
            if (OrderRoutes.str(order, point) == null) continue;
            JsonObject a = new JsonObject();
            a.addProperty(name, OrderRoutes.str(order, point));
            addresses.add(a);
        }
        return addresses;
    }
}
