// Stand-in for the app's backend (which can't be had): opening the driver's Calsavo wallet and confirming its phone (invented paths beside api/v2/calsavo/account/refresh).
package server;

import com.google.gson.JsonObject;

/**
 * The wallet is the driver's account (StubState.accounts): create names its phone and owner and
 * waits for the phone's code, the driver's SMS code; confirm with that code makes the wallet active
 * and unverified until its upgrade, which api/v2/calsavo/account/refresh then shows.
 */
final class CalsavoRoutes {
    private CalsavoRoutes() {
    }

    static void register(Router router) {
        router.post("api/v2/calsavo/account/create", CalsavoRoutes::create);
        router.post("api/v2/calsavo/account/confirm", CalsavoRoutes::confirm);
    }

    /** Body {Phone, FirstName, LastName}: an active wallet or an empty phone or first name is refused. */
    static StubResponse create(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        String phone = request.string("Phone");
        String firstName = request.string("FirstName");
        if (phone == null || phone.isBlank() || firstName == null || firstName.isBlank()) {
            return StubResponse.ok(StubResponse.envelope(false, "Phone and first name are needed"));
        }
        JsonObject account = state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
        // A wallet with a status (other than waiting for its code) is open unless marked inactive.
        String status = account.has("status") ? account.get("status").getAsString() : "";
        if (!status.isEmpty() && !status.equals("Pending") && (!account.has("active") || account.get("active").getAsBoolean())) {
            return StubResponse.ok(StubResponse.envelope(false, "The wallet is already open"));
        }
        String lastName = request.string("LastName");
        account.addProperty("phone", StubState.digits(phone));
        account.addProperty("owner", lastName == null || lastName.isBlank() ? firstName : firstName + " " + lastName);
        account.addProperty("active", false);
        account.addProperty("status", "Pending");
        return StubResponse.ok(StubResponse.envelope(true, "The code was sent to " + phone));
    }

    /** Body {Phone, ShortCode}: the phone the wallet was opened with and the driver's SMS code. */
    static StubResponse confirm(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = state.accounts.get(String.valueOf(d.id));
        if (account == null || !"Pending".equals(account.has("status") ? account.get("status").getAsString() : null)) {
            return StubResponse.ok(StubResponse.envelope(false, "No wallet waits for a code"));
        }
        String phone = request.string("Phone");
        if (phone == null || !StubState.digits(phone).equals(account.get("phone").getAsString())) {
            return StubResponse.ok(StubResponse.envelope(false, "Another phone"));
        }
        String code = request.string("ShortCode");
        if (code == null || d.smsCode == null || !code.equals(d.smsCode)) {
            return StubResponse.ok(StubResponse.envelope(false, "Wrong code"));
        }
        account.addProperty("active", true);
        account.addProperty("status", "Unverified");
        return StubResponse.ok(StubResponse.envelope(true, null));
    }
}
