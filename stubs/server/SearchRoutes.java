// Stand-in for the app's backend (which can't be had): the address search and the route of the driver's order.
// Invented request names (the code does not name these requests): SearchAddress (addresses matching a text),
// GetNearestAddresses (addresses near a point). GetOrderHardway and ReplaceHardwayEx are the code's own names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Seed: {@code addresses} [{Hardway, MainAddress, SubAddress, PlaceId, PlaceName, StreetId, PointType, Latitude,
 * Longitude}] (the app's field names; Hardway is the point's key); an order's {@code route} lists the Hardway keys of
 * its points (none: the addresses named by its {@code from} and {@code to}). Every request needs the session.
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(Router router) {
        router.get("SearchAddress", SearchRoutes::search);
        router.get("GetNearestAddresses", SearchRoutes::nearest);
        router.get("GetOrderHardway", SearchRoutes::route);
        router.get("ReplaceHardwayEx", SearchRoutes::replaceRoute);
    }

    /** SearchAddress?query=&cityId=: the addresses whose main address or place contains the text, of that city if one is given. */
    static StubResponse search(StubRequest request, StubState state) {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "Not logged in");
        String query = request.param("query");
        if (query == null || query.isBlank()) return StubResponse.error(400, "query is required");
        String text = query.trim().toLowerCase(Locale.ROOT);
        String city = request.param("cityId");
        JsonArray found = new JsonArray();
        for (JsonObject a : state.addresses) {
            if (city != null && !city.isEmpty() && !city.equals(OrderRoutes.str(a, "PlaceId"))) continue;
            String name = (OrderRoutes.str(a, "MainAddress") + " " + OrderRoutes.str(a, "PlaceName")).toLowerCase(Locale.ROOT);
            if (name.contains(text)) found.add(a.deepCopy());
        }
        return data(found);
    }

    /** GetNearestAddresses?lat=&lon=: the addresses nearest to the point first (at most 10). */
    static StubResponse nearest(StubRequest request, StubState state) {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "Not logged in");
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lon = Double.parseDouble(request.param("lon"));
        } catch (RuntimeException e) {
            return StubResponse.error(400, "lat and lon are required");
        }
        List<JsonObject> sorted = new ArrayList<>(state.addresses);
        sorted.sort(Comparator.comparingDouble(a -> distance(a, lat, lon)));
        JsonArray found = new JsonArray();
        for (JsonObject a : sorted.subList(0, Math.min(10, sorted.size()))) found.add(a.deepCopy());
        return data(found);
    }

    /** GetOrderHardway?id=: the points of the route of the session driver's open order. */
    static StubResponse route(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject order = OrderRoutes.order(state, request.param("id"));
        if (order == null || !OrderOptionsRoutes.isOpenOrderOf(order, d)) return StubResponse.error(404, "No such order of yours");
        JsonArray points = new JsonArray();
        for (String key : routeKeys(state, order)) {
            JsonObject a = address(state, key);
            if (a != null) points.add(a.deepCopy());
        }
        return data(points);
    }

    /**
     * ReplaceHardwayEx?id=&hardway=: the order's route becomes the points named (Hardway keys joined by ";"). A route needs
     * a start and a destination, and only known points (400, nothing changes).
     */
    static StubResponse replaceRoute(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject order = OrderRoutes.order(state, request.param("id"));
        if (order == null || !OrderOptionsRoutes.isOpenOrderOf(order, d)) return StubResponse.error(404, "No such order of yours");
        String hardway = request.param("hardway");
        String[] keys = hardway == null ? new String[0] : hardway.split(";");
        if (keys.length < 2) return StubResponse.error(400, "The route needs a start and a destination");
        JsonArray route = new JsonArray();
        for (String key : keys) {
            JsonObject a = address(state, key.trim());
            if (a == null) return StubResponse.error(400, "Unknown point " + key);
            route.add(key.trim());
        }
        order.add("route", route);
        order.addProperty("from", OrderRoutes.str(address(state, keys[0].trim()), "MainAddress"));
        order.addProperty("to", OrderRoutes.str(address(state, keys[keys.length - 1].trim()), "MainAddress"));
        return StubResponse.ok(StubResponse.envelope(true, null));
    }

    private static List<String> routeKeys(StubState state, JsonObject order) {
        List<String> keys = new ArrayList<>();
        if (order.has("route")) {
            for (JsonElement e : order.getAsJsonArray("route")) keys.add(e.getAsString());
            return keys;
        }
        for (String end : new String[]{"from", "to"}) {
            for (JsonObject a : state.addresses) {
                if (java.util.Objects.equals(OrderRoutes.str(a, "MainAddress"), OrderRoutes.str(order, end))) {
                    keys.add(OrderRoutes.str(a, "Hardway"));
                    break;
                }
            }
        }
        return keys;
    }

    private static JsonObject address(StubState state, String key) {
        for (JsonObject a : state.addresses) {
            if (key.equals(OrderRoutes.str(a, "Hardway"))) return a;
        }
        return null;
    }

    private static double distance(JsonObject a, double lat, double lon) {
        double dLat = a.get("Latitude").getAsDouble() - lat;
        double dLon = a.get("Longitude").getAsDouble() - lon;
        return dLat * dLat + dLon * dLon;
    }

    private static StubResponse data(JsonArray items) {
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", items);
        return StubResponse.ok(body);
    }
}
