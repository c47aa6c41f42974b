// Stand-in for the app's backend (which can't be had): the self-employment registration's phone step, which sends the
// phone of the driver's account to be registered as self-employed.
// Invented request name (the code names none): SelfEmploymentPhone.
package server;

/**
 * {@code GET SelfEmploymentPhone}: the session driver's account phone is asked to be registered, once: {s, m} saying
 * where to confirm it; while one request waits, {s:false, m}.
 */
final class SelfEmploymentRoutes {
    private SelfEmploymentRoutes() {
    }

    static void register(Router router) {
        router.get("SelfEmploymentPhone", SelfEmploymentRoutes::phone);
    }

    static StubResponse phone(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        if (d.phone == null || d.phone.isEmpty()) {
            return StubResponse.ok(StubResponse.envelope(false, "The account has no phone number"));
        }
        if (state.selfEmploymentRequests.containsKey(String.valueOf(d.id))) {
            return StubResponse.ok(StubResponse.envelope(false, "A request for " + d.phone + " is already waiting"));
        }
        state.selfEmploymentRequests.put(String.valueOf(d.id), d.phone);
        return StubResponse.ok(StubResponse.envelope(true, "The request for " + d.phone + " is sent: confirm it in the My Tax app"));
    }
}
