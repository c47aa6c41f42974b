// Stand-in for the app's backend (which can't be had): the driver's account flags (DriverState), the cities (Cities) and
// the switch to another city of the sign-in and gates part. "SwitchCity" is an invented name: the code names only its
// request class, SwitchCityRequest.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Router router) {
        router.get("DriverState", AccountRoutes::driverState);
        router.get("Cities", AccountRoutes::cities);
        router.get("SwitchCity", AccountRoutes::switchCity);
    }

    /**
     * Method DriverState (session): {s, d:{Offset, Flags, Navigators}}; Flags are the driver's stateFlags
     * (name to value, e.g. UPTA = seconds away from the app before the session ends), none when the seed gives none.
     */
    static StubResponse driverState(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "Not logged in");
        JsonObject data = new JsonObject();
        data.addProperty("Offset", 0);
        data.add("Flags", driver.stateFlags != null ? driver.stateFlags.deepCopy() : new JsonObject());
        data.add("Navigators", new JsonArray());
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", data);
        return StubResponse.ok(body);
    }

    /** Method Cities (session): {s, d:[{ID, Name}]}, the seed's cities. */
    static StubResponse cities(StubRequest request, StubState state) {
        if (state.driverByToken(request.token()) == null) return StubResponse.error(401, "Not logged in");
        JsonArray list = new JsonArray();
        for (JsonObject city : state.cities) {
            list.add(cityDto(city));
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", list);
        return StubResponse.ok(body);
    }

    /**
     * Method SwitchCity?cityid=&source= (session): the driver works in that city from now on, {s, d:{ID, Name, Token}}
     * with the same session; an unknown city is refused.
     */
    static StubResponse switchCity(StubRequest request, StubState state) {
        String token = request.token();
        StubState.Driver driver = state.driverByToken(token);
        if (driver == null) return StubResponse.error(401, "Not logged in");
        for (JsonObject city : state.cities) {
            if (city.get("id").getAsString().equals(request.param("cityid"))) {
                driver.cityId = city.get("id").getAsInt();
                JsonObject data = cityDto(city);
                data.addProperty("Token", token);
                JsonObject body = StubResponse.envelope(true, null);
                body.add("d", data);
                return StubResponse.ok(body);
            }
        }
        return StubResponse.ok(StubResponse.envelope(false, "Unknown city"));
    }

    private static JsonObject cityDto(JsonObject city) {
        JsonObject dto = new JsonObject();
        dto.add("ID", city.get("id"));
        dto.add("Name", city.get("name"));
        return dto;
    }
}
