// Stand-in for the app's backend (which can't be had): the reasons for cancelling the driver's order, the order's options
// (extra prices), money to the client of an order, and zones that list the driver's own open or closed orders.
// Invented request names (the code does not name these requests): GetCancelOrderTypes (the reasons), GetOrderOptions,
// SetOrderOptions, SendReceipt (the order's options, a receipt read from a QR code), TransferMoneyToClient.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Seed: {@code cancelTypes} [{Id, Name, Hint, NeedComment, NeedCallToClient, CanEditAddPrices}]; an order's
 * {@code options} [{Id, Name, Type, Value, Required, Min, Max, ReadOnly, Code}] (the app's field names); a zone
 * group item with {@code mine: true} lists the session driver's open orders (not shared intercity trips), with
 * {@code closed: true} as well its completed and cancelled ones, and is listed only while there are some. Every request needs the session and an order of the session driver (404).
 */
final class OrderOptionsRoutes {
    private OrderOptionsRoutes() {
    }

    static void register(Router router) {
        router.get("GetCancelOrderTypes", OrderOptionsRoutes::cancelTypes);
        router.get("GetOrderOptions", OrderOptionsRoutes::options);
        router.get("SetOrderOptions", OrderOptionsRoutes::setOptions);
        router.get("SendReceipt", OrderOptionsRoutes::sendReceipt);
        router.get("TransferMoneyToClient", OrderOptionsRoutes::moneyToClient);
    }

    /** GetCancelOrderTypes?ID=[&zoneId=]: {s, d:[reasons]} for the driver's open order. */
    static StubResponse cancelTypes(StubRequest request, StubState state) {
        JsonObject order = openOrder(request, state, request.param("ID"));
        if (order == null) return missing(request, state);
        JsonObject body = StubResponse.envelope(true, null);
        JsonArray reasons = new JsonArray();
        state.cancelTypes.forEach(reasons::add);
        body.add("d", reasons);
        return StubResponse.ok(body);
    }

    /**
     * Why Cancel of the order with that reason is refused, or null: a reason that needs a comment
     * (NeedComment 1) sent without one; a reason that lets the driver edit the order's options
     * (CanEditAddPrices 1) while a required option of the order is empty. An unknown reason is refused.
     */
    static String cancelRefusal(StubState state, JsonObject order, String type, String comment) {
        if (type == null) return null;
        JsonObject reason = null;
        for (JsonObject r : state.cancelTypes) {
            if (type.equals(OrderRoutes.str(r, "Id"))) reason = r;
        }
        if (reason == null) return "Unknown reason " + type;
        if ("1".equals(OrderRoutes.str(reason, "NeedComment")) && (comment == null || comment.isBlank())) {
            return "Write why you cancel the order";
        }
        if ("1".equals(OrderRoutes.str(reason, "CanEditAddPrices"))) {
            for (JsonObject option : options(order)) {
                String value = OrderRoutes.str(option, "Value");
                if (option.has("Required") && (value == null || value.isEmpty())) return OrderRoutes.str(option, "Required");
            }
        }
        return null;
    }

    /** GetOrderOptions?ID=&action=: {s, d:[options]}. */
    static StubResponse options(StubRequest request, StubState state) {
        JsonObject order = openOrder(request, state, request.param("ID"));
        if (order == null) return missing(request, state);
        JsonObject body = StubResponse.envelope(true, null);
        JsonArray list = new JsonArray();
        options(order).forEach(list::add);
        body.add("d", list);
        return StubResponse.ok(body);
    }

    /**
     * SetOrderOptions?ID=&action=&Options=[{Id, Value}]: sets the values; an unknown or read-only
     * option, or a number outside the option's Min..Max, refuses the whole list.
     */
    static StubResponse setOptions(StubRequest request, StubState state) {
        JsonObject order = openOrder(request, state, request.param("ID"));
        if (order == null) return missing(request, state);
        JsonArray values;
        try {
            values = JsonParser.parseString(String.valueOf(request.param("Options"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubResponse.ok(StubResponse.envelope(false, "No options given"));
        }
        for (JsonElement e : values) {
            JsonObject option = option(order, OrderRoutes.str(e.getAsJsonObject(), "Id"));
            String value = OrderRoutes.str(e.getAsJsonObject(), "Value");
            if (option == null || "1".equals(OrderRoutes.str(option, "ReadOnly"))) {
                return StubResponse.ok(StubResponse.envelope(false, "Option " + OrderRoutes.str(e.getAsJsonObject(), "Id") + " can't be changed"));
            }
            if (!inRange(option, value)) {
                return StubResponse.ok(StubResponse.envelope(false, OrderRoutes.str(option, "Name") + ": out of range"));
            }
        }
        for (JsonElement e : values) {
            option(order, OrderRoutes.str(e.getAsJsonObject(), "Id")).add("Value", e.getAsJsonObject().get("Value"));
        }
        return StubResponse.ok(StubResponse.envelope(true, "Options of order " + OrderRoutes.str(order, "id") + " saved"));
    }

    /** SendReceipt?ID=&ParsedQrCode=: the receipt is kept with the order. */
    static StubResponse sendReceipt(StubRequest request, StubState state) {
        JsonObject order = openOrder(request, state, request.param("ID"));
        if (order == null) return missing(request, state);
        String code = request.param("ParsedQrCode");
        if (code == null || code.isBlank()) return StubResponse.ok(StubResponse.envelope(false, "No receipt given"));
        if (!order.has("receipts")) order.add("receipts", new JsonArray());
        order.getAsJsonArray("receipts").add(code);
        return StubResponse.ok(StubResponse.envelope(true, "Receipt added"));
    }

    /**
     * TransferMoneyToClient?OrderID=&Sum=: for an order whose client takes money (moneyTransfer), the sum
     * leaves the driver's balance (accounts) and is kept on the order (clientTransfers); a sum that is not
     * positive or above the balance is refused. Answers {s, m}.
     */
    static StubResponse moneyToClient(StubRequest request, StubState state) {
        JsonObject order = openOrder(request, state, request.param("OrderID"));
        if (order == null) return missing(request, state);
        if (!order.has("moneyTransfer") || !order.get("moneyTransfer").getAsBoolean()) {
            return StubResponse.ok(StubResponse.envelope(false, "The client of this order takes no money"));
        }
        java.math.BigDecimal sum;
        try {
            sum = new java.math.BigDecimal(String.valueOf(request.param("Sum")).trim());
        } catch (NumberFormatException e) {
            return StubResponse.ok(StubResponse.envelope(false, "Wrong sum"));
        }
        StubState.Driver d = state.driverByToken(request.token());
        JsonObject account = state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
        java.math.BigDecimal balance = account.has("balance") ? account.get("balance").getAsBigDecimal() : java.math.BigDecimal.ZERO;
        if (sum.signum() <= 0) return StubResponse.ok(StubResponse.envelope(false, "Wrong sum"));
        if (balance.compareTo(sum) < 0) {
            return StubResponse.ok(StubResponse.envelope(false, "Not enough money: balance " + balance.toPlainString()));
        }
        account.addProperty("balance", balance.subtract(sum).toPlainString());
        if (!order.has("clientTransfers")) order.add("clientTransfers", new JsonArray());
        order.getAsJsonArray("clientTransfers").add(sum);
        return StubResponse.ok(StubResponse.envelope(true, sum.toPlainString() + " sent to " + OrderRoutes.str(order, "clientName")));
    }

    // ---- the driver's own orders as a zone

    /** The group's items; an item of the driver's own orders only while the driver has some. */
    static JsonArray listedItems(StubState state, StubState.Driver d, JsonObject group) {
        JsonArray result = new JsonArray();
        if (!group.has("items")) return result;
        for (JsonElement e : group.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("mine") && item.get("mine").getAsBoolean() && !hasOrders(state, d, item)) continue;
            result.add(item);
        }
        return result;
    }

    /** Whether the zone of that id lists the driver's own orders. */
    static boolean isDriversZone(StubState state, String zoneId) {
        return driversZone(state, zoneId) != null;
    }

    /** Whether the driver's own zone of that id lists the order: its closed orders, or its open ones. */
    static boolean listsOrder(StubState state, String zoneId, JsonObject order, StubState.Driver d) {
        return listsOrder(driversZone(state, zoneId), order, d);
    }

    private static boolean listsOrder(JsonObject item, JsonObject order, StubState.Driver d) {
        if (item == null || !item.has("closed") || !item.get("closed").getAsBoolean()) return isOpenOrderOf(order, d);
        return d != null && OrderRoutes.isDrivers(order, d) && !order.has("sharedIntercity") && !isOpenOrderOf(order, d);
    }

    private static JsonObject driversZone(StubState state, String zoneId) {
        for (JsonObject group : state.groups) {
            if (!group.has("items")) continue;
            for (JsonElement e : group.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (zoneId != null && zoneId.equals(OrderRoutes.str(item, "id")) && item.has("mine") && item.get("mine").getAsBoolean()) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The driver's order that is neither a shared intercity trip nor completed or cancelled. */
    static boolean isOpenOrderOf(JsonObject order, StubState.Driver d) {
        String status = OrderRoutes.str(order, "status");
        return d != null && OrderRoutes.isDrivers(order, d) && !order.has("sharedIntercity")
                && !"COMPLETED".equals(status) && !"CANCELLED".equals(status);
    }

    private static boolean hasOrders(StubState state, StubState.Driver d, JsonObject item) {
        for (JsonObject order : state.orders) {
            if (listsOrder(item, order, d)) return true;
        }
        return false;
    }

    // ---- helpers

    private static JsonObject openOrder(StubRequest request, StubState state, String id) {
        StubState.Driver d = state.driverByToken(request.token());
        JsonObject order = OrderRoutes.order(state, id);
        return order != null && isOpenOrderOf(order, d) ? order : null;
    }

    private static StubResponse missing(StubRequest request, StubState state) {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "Not logged in");
        return StubResponse.error(404, "No such order of yours");
    }

    private static java.util.List<JsonObject> options(JsonObject order) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        if (order.has("options")) {
            for (JsonElement e : order.getAsJsonArray("options")) result.add(e.getAsJsonObject());
        }
        return result;
    }

    private static JsonObject option(JsonObject order, String id) {
        for (JsonObject o : options(order)) {
            if (id != null && id.equals(OrderRoutes.str(o, "Id"))) return o;
        }
        return null;
    }

    /** A number within the option's Min..Max (each when given); a value that is no number passes unless a bound is given. */
    private static boolean inRange(JsonObject option, String value) {
        String min = OrderRoutes.str(option, "Min");
        String max = OrderRoutes.str(option, "Max");
        if (value == null || value.isEmpty() || (min == null && max == null)) return true;
        try {
            double v = Double.parseDouble(value.replace(',', '.'));
            return (min == null || v >= Double.parseDouble(min)) && (max == null || v <= Double.parseDouble(max));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
