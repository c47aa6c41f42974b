// Stand-in for the app's backend (which can't be had): completing the driver's current order with a price, and the
// order's add prices (wait, luggage, length, order time).
// GetAddPrices and SetAddPrices are named by the app (app.order2.AddPricesUpdater). Invented request names (the
// completion screen's helpers do not name their requests): GetOrderPrice (the price to complete with), CompleteOrder.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CompleteRoutes {
    private static final String[] ADD_PRICES = {"wait", "luggage", "length", "orderTime"};

    private CompleteRoutes() {
    }

    static void register(Router router) {
        router.get("GetOrderPrice", CompleteRoutes::orderPrice);
        router.get("CompleteOrder", CompleteRoutes::complete);
        router.get("GetAddPrices", CompleteRoutes::addPrices);
        router.get("SetAddPrices", CompleteRoutes::setAddPrices);
    }

    /** GetOrderPrice?ID=: {Price, IsFixed (the seed's fixedPrice), SoundPath (the seed's completeVoiceUrl)}. */
    static StubResponse orderPrice(StubRequest request, StubState state) {
        JsonObject order = currentOrder(request, state);
        if (order == null) return noCurrentOrder(request, state);
        JsonObject d = new JsonObject();
        d.addProperty("Price", order.has("price") ? order.get("price").getAsString() : "0");
        d.addProperty("IsFixed", order.has("fixedPrice") && order.get("fixedPrice").getAsBoolean());
        if (order.has("completeVoiceUrl")) d.add("SoundPath", order.get("completeVoiceUrl"));
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", d);
        return StubResponse.ok(body);
    }

    /**
     * CompleteOrder?ID=&price=[&ignoreWarning=][&urban=&interurban=&idle=]: the current order is completed with the
     * price (status COMPLETED, kept as completedPrice); a price that is not a number, below the order's minPrice,
     * or a fixed price changed is refused with the reason.
     */
    static StubResponse complete(StubRequest request, StubState state) {
        JsonObject order = currentOrder(request, state);
        if (order == null) return noCurrentOrder(request, state);
        double price;
        try {
            price = Double.parseDouble(request.param("price"));
        } catch (NumberFormatException | NullPointerException e) {
            return StubResponse.ok(StubResponse.envelope(false, "The price is not a number"));
        }
        if (order.has("minPrice") && price < order.get("minPrice").getAsDouble()) {
            return StubResponse.ok(StubResponse.envelope(false,
                "The price can't be less than " + order.get("minPrice").getAsString()));
        }
        if (order.has("fixedPrice") && order.get("fixedPrice").getAsBoolean() && price != order.get("price").getAsDouble()) {
            return StubResponse.ok(StubResponse.envelope(false, "The price of this order is fixed"));
        }
        order.addProperty("status", "COMPLETED");
        order.addProperty("completedPrice", request.param("price"));
        return StubResponse.ok(StubResponse.envelope(true,
            "Order " + OrderRoutes.str(order, "id") + " completed for " + request.param("price")));
    }

    /** GetAddPrices?ID=: the order's add prices as texts, [wait, luggage, length, orderTime] (the seed's addPrices). */
    static StubResponse addPrices(StubRequest request, StubState state) {
        JsonObject order = currentOrder(request, state);
        if (order == null) return noCurrentOrder(request, state);
        JsonObject stored = order.has("addPrices") ? order.getAsJsonObject("addPrices") : new JsonObject();
        JsonArray d = new JsonArray();
        for (String key : ADD_PRICES) d.add(stored.has(key) ? stored.get(key).getAsString() : "0");
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", d);
        return StubResponse.ok(body);
    }

    /** SetAddPrices?ID=&wait=&luggage=&length=&orderTime=: kept on the order; a value that is not a whole number is refused. */
    static StubResponse setAddPrices(StubRequest request, StubState state) {
        JsonObject order = currentOrder(request, state);
        if (order == null) return noCurrentOrder(request, state);
        JsonObject stored = new JsonObject();
        for (String key : ADD_PRICES) {
            try {
                stored.addProperty(key, Integer.parseInt(request.param(key)));
            } catch (NumberFormatException e) {
                return StubResponse.ok(StubResponse.envelope(false, "Wrong value of " + key));
            }
        }
        order.add("addPrices", stored);
        return StubResponse.ok(StubResponse.envelope(true, "Saved"));
    }

    /** The order of the ID when it is the session driver's current one (neither completed nor cancelled). */
    private static JsonObject currentOrder(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return null;
        JsonObject order = OrderRoutes.currentOrder(state, d);
        return order != null && OrderRoutes.str(order, "id").equals(request.param("ID")) ? order : null;
    }

    private static StubResponse noCurrentOrder(StubRequest request, StubState state) {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "Not logged in");
        return StubResponse.ok(StubResponse.envelope(false, "This order is already closed"));
    }
}
