// Stand-in for the app's backend (which can't be had): login by phone and SMS code, login by callsign and PIN, accepting the user agreement.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(Router router) {
        router.post("api/v1/login-by-phone", LoginRoutes::loginByPhone);
        router.post("api/v1/login-by-callsign", LoginRoutes::loginByCallsign);
        router.post("api/v1/driver/agreement/accept", LoginRoutes::acceptAgreement);
    }

    /**
     * Body {commonArgs..., phone, password, code}. No code: status.needsCode with lastFiveDigits.
     * The phone's drivers all on another host: redirect{host}. A code equal to an account's authCode
     * logs that account in; the phone's SMS code lists the accounts when there are several, else logs
     * the one in; any other code is refused.
     */
    static StubResponse loginByPhone(StubRequest request, StubState state) {
        String phone = request.string("phone");
        String code = request.string("code");
        List<StubState.Driver> all = state.driversByPhone(phone);
        if (all.isEmpty()) return StubResponse.ok(failure("No driver with phone " + phone));

        if (code == null || code.isBlank()) {
            JsonObject body = step(true);
            body.add("status", status(true, false));
            body.addProperty("lastFiveDigits", lastFive(phone));
            return StubResponse.ok(body);
        }

        List<StubState.Driver> here = onHost(all, request.host);
        if (here.isEmpty()) return StubResponse.ok(redirect(state, all.get(0).host));

        for (StubState.Driver d : here) {
            if (code.equals(d.authCode)) return StubResponse.ok(login(state, d, true));
        }
        if (!code.equals(smsCode(here))) return StubResponse.ok(failure("Wrong code"));
        if (here.size() == 1) return StubResponse.ok(login(state, here.get(0), true));

        JsonArray accounts = new JsonArray();
        for (StubState.Driver d : here) {
            JsonObject a = new JsonObject();
            a.addProperty("authCode", d.authCode);
            a.addProperty("lastFiveDigits", lastFive(d.phone));
            a.addProperty("baseId", d.baseId);
            a.addProperty("sendSmsSupported", d.smsCode != null);
            String baseName = state.baseName(d.baseId);
            a.addProperty("name", baseName != null ? baseName : String.valueOf(d.baseId));
            if (d.callsign != null) a.addProperty("description", d.callsign + (d.name != null ? " " + d.name : ""));
            accounts.add(a);
        }
        JsonObject body = step(false);
        body.add("status", status(false, false));
        body.add("accounts", accounts);
        return StubResponse.ok(body);
    }

    /**
     * Body {commonArgs..., callsign, password}. The callsign's drivers (those of the request's baseId
     * when it names one of them) all on another host: redirect{host}; else the password (PIN) must
     * match one of them on this host.
     */
    static StubResponse loginByCallsign(StubRequest request, StubState state) {
        String callsign = request.string("callsign");
        String password = request.string("password");
        Integer baseId = request.integer("baseId");
        List<StubState.Driver> all = new ArrayList<>();
        for (StubState.Driver d : state.drivers) {
            if (d.callsign != null && d.callsign.equals(callsign)) all.add(d);
        }
        if (baseId != null && all.stream().anyMatch(d -> d.baseId == baseId)) {
            all.removeIf(d -> d.baseId != baseId);
        }
        if (all.isEmpty()) return StubResponse.ok(failure("Wrong callsign or password"));

        List<StubState.Driver> here = onHost(all, request.host);
        if (here.isEmpty()) return StubResponse.ok(redirect(state, all.get(0).host));
        for (StubState.Driver d : here) {
            if (d.password != null && d.password.equals(password)) return StubResponse.ok(login(state, d, false));
        }
        return StubResponse.ok(failure("Wrong callsign or password"));
    }

    /** Needs the session (X-Driver-Token); marks the driver's agreement accepted for the run. */
    static StubResponse acceptAgreement(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        d.agreementAccepted = true;
        String message = state.agreement.acceptedMessage != null ? state.agreement.acceptedMessage : "Agreement accepted";
        JsonObject body = StubResponse.envelope(true, message);
        if (state.agreement.imageUrl != null) body.addProperty("imageUrl", state.agreement.imageUrl);
        return StubResponse.ok(body);
    }

    /**
     * The outcome for a driver whose credentials are right: confirmation still needed, refused with
     * the driver's message and system problems, or a new session with its sessionData.
     */
    private static JsonObject login(StubState state, StubState.Driver d, boolean byPhone) {
        if (d.needsConfirmation) {
            JsonObject body = step(false);
            body.add("status", status(false, true));
            return body;
        }
        if (d.blocked != null) {
            JsonObject body = failure(d.blocked);
            if (d.systemProblems != null) body.add("systemProblems", d.systemProblems);
            return body;
        }
        String token = state.openSession(d);
        JsonObject body = step(true);
        body.add("status", status(false, false));

        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("baseId", String.valueOf(d.baseId));
        session.addProperty("driverId", String.valueOf(d.id));
        if (d.callsign != null) session.addProperty("callsign", d.callsign);
        String orgName = state.baseName(d.baseId);
        if (orgName != null) session.addProperty("organizationName", orgName);
        session.addProperty("loginServerTime", System.currentTimeMillis() / 1000);
        if (d.agreementUrl != null && !d.agreementAccepted) session.addProperty("agreementUrl", d.agreementUrl);
        if (d.session != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : d.session.entrySet()) {
                if (!session.has(e.getKey())) session.add(e.getKey(), e.getValue());
            }
        }
        body.add("sessionData", session);

        if (byPhone) body.addProperty("token", d.authCode);
        JsonObject chat = d.chat != null ? d.chat : state.chat;
        if (chat != null) {
            // A chat address without a scheme is taken relative to the driver's host (ws: for the socket).
            String baseUrl = state.baseUrl(d.host);
            JsonObject hosts = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> e : chat.entrySet()) {
                String url = e.getValue().getAsString();
                if (!url.contains("://")) url = (e.getKey().toLowerCase().contains("websocket") ? "ws" + baseUrl.substring(4) : baseUrl) + url;
                hosts.addProperty(e.getKey(), url);
            }
            JsonObject chatConfig = new JsonObject();
            chatConfig.add("hosts", hosts);
            body.add("chatConfig", chatConfig);
        }
        if (d.abTests != null) body.addProperty("abTests", d.abTests);
        if (d.systemProblems != null) body.add("systemProblems", d.systemProblems);
        if (byPhone && d.flights != null) body.add("flights", d.flights);
        return body;
    }

    /**
     * A refusal: success false, with message (also as m) when given. The request itself went
     * through, so the envelope's s is true: the app's answer check passes it on and the login reads
     * success and message.
     */
    private static JsonObject failure(String message) {
        JsonObject body = StubResponse.envelope(true, message);
        body.addProperty("success", false);
        if (message != null) body.addProperty("message", message);
        return body;
    }

    /**
     * A step before the session (code sent, confirmation, account choice, redirect): the request went
     * through, so the envelope's s is true and an ApiResponse check lets it pass; success tells
     * whether a code was sent.
     */
    private static JsonObject step(boolean success) {
        JsonObject body = StubResponse.envelope(true, null);
        body.addProperty("success", success);
        return body;
    }

    private static JsonObject redirect(StubState state, String hostName) {
        JsonObject body = step(false);
        JsonObject redirect = new JsonObject();
        redirect.addProperty("host", state.baseUrl(hostName));
        body.add("redirect", redirect);
        return body;
    }

    private static JsonObject status(boolean needsCode, boolean needsConfirmation) {
        JsonObject s = new JsonObject();
        s.addProperty("needsCode", needsCode);
        s.addProperty("needsConfirmation", needsConfirmation);
        return s;
    }

    private static List<StubState.Driver> onHost(List<StubState.Driver> drivers, String host) {
        List<StubState.Driver> here = new ArrayList<>();
        for (StubState.Driver d : drivers) {
            if (d.host.equals(host)) here.add(d);
        }
        return here;
    }

    /** The SMS code of the phone: that of the first of its drivers that has one. */
    private static String smsCode(List<StubState.Driver> drivers) {
        for (StubState.Driver d : drivers) {
            if (d.smsCode != null) return d.smsCode;
        }
        return null;
    }

    private static String lastFive(String phone) {
        String digits = StubState.digits(phone);
        return digits.length() <= 5 ? digits : digits.substring(digits.length() - 5);
    }
}
