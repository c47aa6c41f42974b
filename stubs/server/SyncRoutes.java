// Stand-in for the app's backend (which can't be had): the main screen's sync of the driver's state with the current order.
// The request name UpdateEx is read off the app's answer class (com.priravik.driver.responses.UpdateExResponse); no caller names it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class SyncRoutes {
    private SyncRoutes() {
    }

    static void register(Router router) {
        router.get("UpdateEx", SyncRoutes::updateEx);
    }

    /**
     * UpdateEx: the driver's mission status (from the current order's status) and that order as the order tab
     * shows it; without a current order (shared intercity trips are not one) no Order and no mission status.
     */
    static StubResponse updateEx(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject order = null;
        for (JsonObject o : state.orders) {
            String status = OrderRoutes.str(o, "status");
            if (OrderRoutes.isDrivers(o, d) && !o.has("sharedIntercity")
                && !"CANCELLED".equals(status) && !"COMPLETED".equals(status)) {
                order = o;
                break;
            }
        }
        JsonObject data = new JsonObject();
        // An order priced by the taximeter carries the taximeter's row formats and running price ("taximeter").
        data.addProperty("CounterType", order != null && order.has("taximeter") ? "TAXIMETER" : "FIXED");
        if (order != null) {
            String status = OrderRoutes.str(order, "status");
            data.addProperty("MissionStatus", missionStatus(status));
            data.add("Order", orderInfo(order, status));
        }
        // The delays the dispatcher offers for extending the arrival time (CompleteRoutes serves the extension).
        JsonArray delays = new JsonArray();
        for (String minutes : new String[] {"5", "10", "15"}) delays.add(minutes);
        data.add("DelayList", delays);
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", data);
        return StubResponse.ok(body);
    }

    /** The mission status the app's mission panels know for an order status. */
    private static String missionStatus(String status) {
        switch (status) {
            case "WAIT": return "DRIVER_WAIT_ARE";
            case "in-start-point": return "DRIVER_WAIT_ARE";
            case "DRIVE": return "MISSION_DO";
            case "DRIVE_WAIT": return "MIS_DO_WAITING";
            default: return "MISSION_START";
        }
    }

    private static JsonObject orderInfo(JsonObject order, String status) {
        JsonObject o = new JsonObject();
        o.add("Id", order.get("id"));
        o.addProperty("OrderNumber", OrderRoutes.str(order, "id"));
        JsonObject s = new JsonObject();
        s.addProperty("Text", status);
        s.addProperty("IsActive", true);
        o.add("Status", s);
        if (order.has("taximeter")) o.add("TaximeterData", order.get("taximeter"));
        JsonObject details = new JsonObject();
        JsonArray addresses = new JsonArray();
        int index = 0;
        for (String key : new String[] {"from", "to"}) {
            if (!order.has(key)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("Index", index++);
            a.add("MainAddress", order.get(key));
            addresses.add(a);
        }
        details.add("Addresses", addresses);
        JsonObject price = new JsonObject();
        price.addProperty("PriceString", order.has("price") ? order.get("price").getAsString() : "0");
        details.add("PriceView", price);
        if (order.has("clientName")) {
            JsonObject client = new JsonObject();
            client.add("Name", order.get("clientName"));
            details.add("Client", client);
        }
        if (order.has("comment")) details.add("Comment", order.get("comment"));
        if (order.has("date")) details.add("Time", order.get("date"));
        details.add("Options", new JsonArray());
        o.add("Details", details);
        return o;
    }
}
