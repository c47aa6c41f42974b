// Stand-in for the app's backend (which can't be had): the alarms (panics) of the base's drivers that the alarm map shows.
// Invented request name (the code does not name it): GetAlarm.
package server;

import com.google.gson.JsonObject;

/**
 * GetAlarm (ID) answers {s, d:{Text, Latitude, Longitude}} for a seed alarm of that id that is still on (a seed
 * alarm's "active"), and {s, d:null} for one that is over or unknown.
 */
final class MappanicRoutes {
    private MappanicRoutes() {
    }

    static void register(Router router) {
        router.get("GetAlarm", MappanicRoutes::alarm);
    }

    static StubResponse alarm(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        String id = request.param("ID");
        JsonObject body = StubResponse.envelope(true, null);
        for (JsonObject alarm : state.alarms) {
            if (!alarm.get("id").getAsString().equals(id) || !alarm.has("active") || !alarm.get("active").getAsBoolean()) continue;
            JsonObject a = new JsonObject();
            a.add("Text", alarm.get("text"));
            a.add("Latitude", alarm.get("latitude"));
            a.add("Longitude", alarm.get("longitude"));
            body.add("d", a);
            return StubResponse.ok(body);
        }
        body.add("d", com.google.gson.JsonNull.INSTANCE);
        return StubResponse.ok(body);
    }
}
