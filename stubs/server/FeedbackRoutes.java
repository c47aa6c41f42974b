// Stand-in for the app's backend (which can't be had): the organizations and request types of a support request.
// Invented request names (the code names none): GetFeedbackOrganizations, GetFeedbackTypes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The driver is the one of the session (header X-Driver-Token). Both answer {s, m, d}; their
 * items carry the app's field names (id, name).
 */
final class FeedbackRoutes {
    private FeedbackRoutes() {
    }

    static void register(Router router) {
        router.get("GetFeedbackOrganizations", FeedbackRoutes::organizations);
        router.get("GetFeedbackTypes", FeedbackRoutes::types);
    }

    /** The driver's organization (base), which a support request goes to. */
    static StubResponse organizations(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonArray list = new JsonArray();
        for (StubState.Base b : state.bases) {
            if (b.id != d.baseId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("name", b.name);
            list.add(o);
        }
        return data(list);
    }

    /**
     * The seed's feedbackTypes of OrganizationID, the driver's own organization; another one is
     * refused.
     */
    static StubResponse types(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        if (!String.valueOf(d.baseId).equals(request.param("OrganizationID"))) {
            return StubResponse.ok(StubResponse.envelope(false, "Unknown organization"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : state.feedbackTypes) {
            if (t.get("organizationId").getAsInt() != d.baseId) continue;
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.add("name", t.get("name"));
            list.add(o);
        }
        return data(list);
    }

    private static StubResponse data(JsonArray d) {
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", d);
        return StubResponse.ok(body);
    }
}
