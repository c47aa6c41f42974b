// Stand-in for the app's backend (which can't be had): the requests of the app's start (host detection, system parameters).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(Router router) {
        router.post("api/v1/host/detect", StartRoutes::detectHost);
        router.get("api/v1/system-parameters", StartRoutes::systemParameters);
        router.post("api/v1/system-parameters", StartRoutes::systemParameters);
    }

    /**
     * Body HostRequest{baseId, driverId, coordinates, mccCode, appId, token}. The first seed rule that
     * fits either redirects (301, Location) or names the host to use; without one, a known driver
     * (by token or driverId) goes to the driver's host, anyone else stays on the host asked.
     * Answers HostResponse{connection{host, tokenMask, socketHost, analyticsHost}}.
     */
    static StubResponse detectHost(StubRequest request, StubState state) {
        Integer mcc = request.integer("mccCode");
        Integer baseId = request.integer("baseId");
        Integer driverId = request.integer("driverId");
        String appId = request.string("appId");
        String token = request.string("token");
        StubState.Driver driver = state.driverByToken(token != null ? token : request.token());
        if (driver == null && driverId != null) driver = state.driver(driverId);

        String target = driver != null ? driver.host : request.host;
        for (StubState.HostRule rule : state.hostRules) {
            if (rule.on != null && !rule.on.equals(request.host)) continue;
            if (rule.mcc != null && !rule.mcc.equals(mcc)) continue;
            if (rule.baseId != null && !rule.baseId.equals(baseId)) continue;
            if (rule.driverId != null && !rule.driverId.equals(driverId)) continue;
            if (rule.appId != null && !rule.appId.equals(appId)) continue;
            if (rule.redirect != null) {
                return StubResponse.redirect(state.host(rule.redirect) != null ? state.baseUrl(rule.redirect) : rule.redirect);
            }
            if (rule.host != null) {
                target = rule.host;
                break;
            }
        }
        JsonObject body = new JsonObject();
        body.add("connection", connection(state, target));
        return StubResponse.ok(body);
    }

    static JsonObject connection(StubState state, String hostName) {
        StubState.Host host = state.host(hostName);
        String baseUrl = state.baseUrl(hostName);
        JsonObject c = new JsonObject();
        c.addProperty("host", baseUrl);
        c.addProperty("tokenMask", host.tokenMask != null ? host.tokenMask : hostName);
        c.addProperty("socketHost", host.socketHost != null ? host.socketHost : "ws" + baseUrl.substring(4) + "socket");
        if (host.analyticsHost != null) c.addProperty("analyticsHost", host.analyticsHost);
        return c;
    }

    /**
     * Parameters baseId and mcc (query or body). The seed's parameters, overlaid by those of the
     * base, plus the minimal supported app version: {s, parameters:[{key, value}]}.
     */
    static StubResponse systemParameters(StubRequest request, StubState state) {
        Map<String, String> values = new LinkedHashMap<>(state.parameters);
        Integer baseId = request.integer("baseId");
        if (baseId != null && state.baseParameters.containsKey(String.valueOf(baseId))) {
            values.putAll(state.baseParameters.get(String.valueOf(baseId)));
        }
        if (state.version.minName != null) values.put("MIN_APP_VERSION", state.version.minName);
        if (state.version.minCode != null) values.put("MIN_APP_VERSION_CODE", String.valueOf(state.version.minCode));
        if (state.version.updateUrl != null) values.put("APP_UPDATE_URL", state.version.updateUrl);

        JsonArray list = new JsonArray();
        values.forEach((k, v) -> {
            JsonObject p = new JsonObject();
            p.addProperty("key", k);
            p.addProperty("value", v);
            list.add(p);
        });
        JsonObject body = StubResponse.envelope(true, null);
        body.add("parameters", list);
        return StubResponse.ok(body);
    }
}
