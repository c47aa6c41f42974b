// Stand-in for the app's backend (which can't be had): gas stations near a point and the driver's refuels. The
// request names GetGasStations, GetGasStationDetails, StartGasRefuel, GetGasRefuelInfo and CancelGasRefuel are invented: the code does not name them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GasRoutes {
    private GasRoutes() {
    }

    static void register(Router router) {
        router.get("GetGasStations", GasRoutes::stations);
        router.get("GetGasStationDetails", GasRoutes::stationDetails);
        router.get("StartGasRefuel", GasRoutes::startRefuel);
        router.get("GetGasRefuelInfo", GasRoutes::refuelInfo);
        router.get("CancelGasRefuel", GasRoutes::cancelRefuel);
    }

    /**
     * The seed's gas stations within gasSearchRadius km of lat/lon, nearest first:
     * {s:true, d:{filters:[{code, name, description, isSelected}], stations:[{uid, name, address, latitude, longitude,
     * distance (km), supportedGasFilters}], selectionRadius}}.
     */
    static StubResponse stations(StubRequest request, StubState state) {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "No session");
        double lat = Double.parseDouble(request.param("lat"));
        double lon = Double.parseDouble(request.param("lon"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject s : state.gasStations) {
            double km = distanceKm(lat, lon, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if (km > state.gasSearchRadius) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[]{"uid", "name", "address", "latitude", "longitude"}) o.add(key, s.get(key));
            o.addProperty("distance", Math.round(km * 10) / 10.0);
            JsonArray supported = new JsonArray();
            for (JsonElement code : s.getAsJsonArray("filters")) {
                JsonObject f = filter(state, code.getAsString());
                if (f != null) supported.add(f);
            }
            o.add("supportedGasFilters", supported);
            near.add(o);
        }
        near.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray filters = new JsonArray();
        for (JsonObject f : state.gasFilters) filters.add(filter(state, f.get("code").getAsString()));
        JsonArray stations = new JsonArray();
        near.forEach(stations::add);
        JsonObject d = new JsonObject();
        d.add("filters", filters);
        d.add("stations", stations);
        d.addProperty("selectionRadius", state.gasSearchRadius);
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", d);
        return StubResponse.ok(out);
    }

    /** One station by uid: {s:true, d:{gasPumps:[{uid, number, isAvailable, fuelTypes:[{code, name, price, priceByLiter}]}], minimumLiters, virtualCardBalance}}. */
    static StubResponse stationDetails(StubRequest request, StubState state) {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "No session");
        JsonObject station = station(state, request.param("uid"));
        if (station == null) return StubResponse.ok(StubResponse.envelope(false, "No such station"));
        JsonObject d = new JsonObject();
        d.add("gasPumps", station.has("pumps") ? station.get("pumps") : new JsonArray());
        d.addProperty("minimumLiters", station.has("minimumLiters") ? station.get("minimumLiters").getAsDouble() : 0);
        d.addProperty("virtualCardBalance", state.gasCardBalance);
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", d);
        return StubResponse.ok(out);
    }

    /**
     * Starts a refuel at a pump of the station that is in order, for at least the station's minimum of liters:
     * {s:true, d:{uid, isPreAuth:true}}; the refuel (status BENZUBER_NEW) waits for the station.
     */
    static StubResponse startRefuel(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonObject station = station(state, request.param("stationUid"));
        if (station == null) return StubResponse.ok(StubResponse.envelope(false, "No such station"));
        JsonObject pump = null;
        for (JsonElement p : station.has("pumps") ? station.getAsJsonArray("pumps") : new JsonArray()) {
            if (p.getAsJsonObject().get("uid").getAsString().equals(request.param("pumpUid"))) pump = p.getAsJsonObject();
        }
        if (pump == null || !pump.get("isAvailable").getAsBoolean()) {
            return StubResponse.ok(StubResponse.envelope(false, "The pump takes no orders now"));
        }
        String fuelName = null;
        for (JsonElement f : pump.getAsJsonArray("fuelTypes")) {
            if (f.getAsJsonObject().get("code").getAsString().equals(request.param("fuelCode"))) fuelName = f.getAsJsonObject().get("name").getAsString();
        }
        double liters = Double.parseDouble(request.param("liters"));
        double minimum = station.has("minimumLiters") ? station.get("minimumLiters").getAsDouble() : 0;
        if (fuelName == null || liters < minimum) {
            return StubResponse.ok(StubResponse.envelope(false, "The pump can't give that"));
        }
        JsonObject refuel = new JsonObject();
        refuel.addProperty("uid", "rf-" + driver.id + "-" + (state.gasRefuels.size() + 1));
        refuel.addProperty("driverId", driver.id);
        refuel.addProperty("stationUid", station.get("uid").getAsString());
        refuel.addProperty("pump", pump.get("number").getAsString());
        refuel.addProperty("fuel", fuelName);
        refuel.addProperty("liters", request.param("liters"));
        refuel.addProperty("statusCode", "BENZUBER_NEW");
        refuel.addProperty("statusName", "Waiting for the station");
        refuel.addProperty("canCancel", true);
        state.gasRefuels.add(refuel);
        JsonObject d = new JsonObject();
        d.add("uid", refuel.get("uid"));
        d.addProperty("isPreAuth", true);
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", d);
        return StubResponse.ok(out);
    }

    /** One of the driver's refuels by uid: {s:true, d:{uid, statusCode, statusName, canCancel, message, details:[{Title, Subtitle}]}}. */
    static StubResponse refuelInfo(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonObject refuel = refuel(state, driver, request.param("uid"));
        if (refuel == null) return StubResponse.ok(StubResponse.envelope(false, "No such refuel"));
        return answer(state, refuel, "");
    }

    /** Calls the refuel off while it may still be: its status becomes BENZUBER_CLOSED_CANCEL. */
    static StubResponse cancelRefuel(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonObject refuel = refuel(state, driver, request.param("uid"));
        if (refuel == null) return StubResponse.ok(StubResponse.envelope(false, "No such refuel"));
        if (!refuel.get("canCancel").getAsBoolean()) {
            return StubResponse.ok(StubResponse.envelope(false, "The refuel can no longer be called off"));
        }
        refuel.addProperty("statusCode", "BENZUBER_CLOSED_CANCEL");
        refuel.addProperty("statusName", "Called off");
        refuel.addProperty("canCancel", false);
        return answer(state, refuel, "The refuel is called off");
    }

    private static StubResponse answer(StubState state, JsonObject refuel, String message) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"uid", "statusCode", "statusName", "canCancel"}) d.add(key, refuel.get(key));
        d.addProperty("message", message);
        JsonArray details = new JsonArray();
        JsonObject station = station(state, refuel.get("stationUid").getAsString());
        details.add(detail("Station", station != null ? station.get("name").getAsString() : ""));
        details.add(detail("Pump", refuel.get("pump").getAsString()));
        details.add(detail("Fuel", refuel.get("fuel").getAsString()));
        details.add(detail("Liters", refuel.get("liters").getAsString()));
        d.add("details", details);
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", d);
        return StubResponse.ok(out);
    }

    private static JsonObject detail(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Title", title);
        o.addProperty("Subtitle", value);
        return o;
    }

    private static JsonObject refuel(StubState state, StubState.Driver driver, String uid) {
        for (JsonObject r : state.gasRefuels) {
            if (r.get("uid").getAsString().equals(uid) && r.get("driverId").getAsInt() == driver.id) return r;
        }
        return null;
    }

    private static JsonObject station(StubState state, String uid) {
        for (JsonObject s : state.gasStations) {
            if (s.get("uid").getAsString().equals(uid)) return s;
        }
        return null;
    }

    private static JsonObject filter(StubState state, String code) {
        for (JsonObject f : state.gasFilters) {
            if (f.get("code").getAsString().equals(code)) {
                JsonObject o = f.deepCopy();
                o.addProperty("isSelected", false);
                return o;
            }
        }
        return null;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
