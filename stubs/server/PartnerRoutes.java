// Stand-in for the app's backend (which can't be had): the partner app's link of the signed-in driver.
// Invented request name (the code does not name it): GetVmesteLink.
package server;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * GetVmesteLink answers {s, Uid}: a new one-off uid by which the partner app signs the driver in; the server keeps
 * which driver each uid names. Without a session it answers 401.
 */
public final class PartnerRoutes {
    /** Uid handed out to the driver id it names. */
    static final Map<String, Integer> LINKS = new LinkedHashMap<>();

    private PartnerRoutes() {
    }

    /** The driver id the uid was handed out for; null for a uid the server never gave. */
    public static Integer driverOf(String uid) {
        synchronized (LINKS) {
            return LINKS.get(uid);
        }
    }

    static void register(Router router) {
        router.get("GetVmesteLink", PartnerRoutes::link);
    }

    static StubResponse link(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        String uid = UUID.randomUUID().toString();
        synchronized (LINKS) {
            LINKS.put(uid, d.id);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.addProperty("Uid", uid);
        return StubResponse.ok(body);
    }
}
