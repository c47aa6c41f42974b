// Stand-in for the app's backend (which can't be had): the driver's paid services (a service's sum, its links and
// its details) that the service screen (com.priravik.feature.services.service_detail) shows, pays and changes.
// Invented request names (the code names none): GetService, PayService, OpenServiceAccount, DeleteServiceDetails.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Seed {@code paidServices}, by driver id: [{id, name, sum:{value}, currencyCode, editUrl?, headerLinks:[{name,
 * description, icon?:{type, iconUrl}, url?, action?, payment?:{payment:{id, name}, originalSum}}], details:{details:
 * [{service:{id, name, legalName, category:{displayName, color}}, value:{text, appearance:{color}}, isPrivate,
 * isEditable}], editUrl?, canDelete}}]; {@code paymentMethods}: [{id, name, self}].
 * GetService?id= answers {s, d: the service}; PayService?id=&method= records a payment and answers {s, d:{id,
 * isSelfPayment}} (self when the method is the driver's own); OpenServiceAccount?id=&method= adds the account to the
 * service's details; DeleteServiceDetails?id= empties the details when the service lets them be deleted.
 */
final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(Router router) {
        router.get("GetService", ServiceRoutes::get);
        router.get("PayService", ServiceRoutes::pay);
        router.get("OpenServiceAccount", ServiceRoutes::openAccount);
        router.get("DeleteServiceDetails", ServiceRoutes::deleteDetails);
    }

    /** The driver's service named by ?id=, or null. */
    private static JsonObject service(StubRequest request, StubState state, StubState.Driver d) {
        JsonArray services = state.paidServices.get(String.valueOf(d.id));
        String id = request.param("id");
        if (services == null || id == null) return null;
        for (JsonElement e : services) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The payment method named by ?method=, or null. */
    private static JsonObject method(StubRequest request, StubState state) {
        String id = request.param("method");
        if (id == null || state.paymentMethods == null) return null;
        for (JsonElement e : state.paymentMethods) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static StubResponse get(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject service = service(request, state, d);
        if (service == null) return StubResponse.ok(StubResponse.envelope(false, "No such service"));
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", service.deepCopy());
        return StubResponse.ok(body);
    }

    static StubResponse pay(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject service = service(request, state, d);
        JsonObject method = method(request, state);
        if (service == null || method == null) return StubResponse.ok(StubResponse.envelope(false, "No such service or payment method"));
        JsonArray payments = service.has("payments") ? service.getAsJsonArray("payments") : new JsonArray();
        service.add("payments", payments);
        JsonObject payment = new JsonObject();
        payment.addProperty("id", service.get("id").getAsString() + "-" + (payments.size() + 1));
        payment.addProperty("isSelfPayment", method.has("self") && method.get("self").getAsBoolean());
        payments.add(payment);
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", payment);
        return StubResponse.ok(body);
    }

    static StubResponse openAccount(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject service = service(request, state, d);
        JsonObject method = method(request, state);
        if (service == null || method == null) return StubResponse.ok(StubResponse.envelope(false, "No such service or payment method"));
        JsonObject details = service.getAsJsonObject("details");
        JsonArray entries = details.getAsJsonArray("details");
        JsonObject entry = new JsonObject();
        JsonObject entryService = new JsonObject();
        entryService.add("id", service.get("id"));
        entryService.addProperty("name", method.get("name").getAsString());
        entryService.addProperty("legalName", service.get("name").getAsString());
        JsonObject category = new JsonObject();
        category.addProperty("displayName", "Account");
        category.addProperty("color", "#1E88E5");
        entryService.add("category", category);
        entry.add("service", entryService);
        JsonObject value = new JsonObject();
        value.addProperty("text", d.id + "-" + service.get("id").getAsString() + "-" + (entries.size() + 1));
        JsonObject appearance = new JsonObject();
        appearance.addProperty("color", "#000000");
        value.add("appearance", appearance);
        entry.add("value", value);
        entry.addProperty("isPrivate", true);
        entry.addProperty("isEditable", true);
        entries.add(entry);
        return StubResponse.ok(StubResponse.envelope(true, "Account opened"));
    }

    static StubResponse deleteDetails(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject service = service(request, state, d);
        if (service == null) return StubResponse.ok(StubResponse.envelope(false, "No such service"));
        JsonObject details = service.getAsJsonObject("details");
        if (!details.has("canDelete") || !details.get("canDelete").getAsBoolean()) {
            return StubResponse.ok(StubResponse.envelope(false, "These details can't be deleted"));
        }
        details.add("details", new JsonArray());
        return StubResponse.ok(StubResponse.envelope(true, "Details deleted"));
    }
}
