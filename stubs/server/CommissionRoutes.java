// Stand-in for the app's backend (which can't be had): the driver's commission choices, a commission tariff and a
// driver-car pair, that the commission screens (com.priravik.feature.commission) show and change.
// Invented request names (the code names none): GetCommissionTariffs, SetCommissionTariff, GetCommissionDriverAutos,
// SetCommissionDriverAuto.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Seed {@code commissions}, by driver id: {tariffs:[{id, name}], tariffId, driverAutos:[{id, name, car}], driverAutoId}.
 * GetCommission{Tariff,DriverAuto}s answer {s, d:{Items:[{ID, Name, Car?}], CurrentID}}; SetCommission{..}?id= makes
 * that choice the driver's, when it is one of the driver's choices.
 */
final class CommissionRoutes {
    private CommissionRoutes() {
    }

    static void register(Router router) {
        router.get("GetCommissionTariffs", (request, state) -> choices(request, state, "tariffs", "tariffId"));
        router.get("SetCommissionTariff", (request, state) -> choose(request, state, "tariffs", "tariffId"));
        router.get("GetCommissionDriverAutos", (request, state) -> choices(request, state, "driverAutos", "driverAutoId"));
        router.get("SetCommissionDriverAuto", (request, state) -> choose(request, state, "driverAutos", "driverAutoId"));
    }

    static StubResponse choices(StubRequest request, StubState state, String list, String current) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject commission = state.commissions.get(String.valueOf(d.id));
        JsonObject data = new JsonObject();
        JsonArray items = new JsonArray();
        if (commission != null && commission.has(list)) {
            for (JsonElement e : commission.getAsJsonArray(list)) {
                JsonObject choice = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("ID", choice.get("id"));
                item.add("Name", choice.get("name"));
                if (choice.has("car")) item.add("Car", choice.get("car"));
                items.add(item);
            }
            if (commission.has(current)) data.add("CurrentID", commission.get(current));
        }
        data.add("Items", items);
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", data);
        return StubResponse.ok(body);
    }

    static StubResponse choose(StubRequest request, StubState state, String list, String current) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject commission = state.commissions.get(String.valueOf(d.id));
        String id = request.param("id");
        if (commission != null && id != null && commission.has(list)) {
            for (JsonElement e : commission.getAsJsonArray(list)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    commission.addProperty(current, Long.parseLong(id));
                    return StubResponse.ok(StubResponse.envelope(true, null));
                }
            }
        }
        return StubResponse.ok(StubResponse.envelope(false, "No such choice"));
    }
}
