// Stand-in for the app's backend (which can't be had): the driver's profile changes (e-mail, phone with its SMS code, the bank's phone), the cars, adding funds with saved cards, one organization with the driver's cars in it, and the organizations' priority.
// The requests' real names are not in the code; these names are invented: SetDriverEmail, SetDriverPhone, ConfirmDriverPhone,
// SetDriverBankPhone, GetDriverAutos, SetDriverAuto, RemoveDriverAuto, GetDriverCars, GetAccountPayments, AddFunds,
// DeletePaymentBinding, GetOrganization, JoinOrganization, AbandonOrganization, JoinOrganizationAll, AbandonOrganizationAll,
// SetOrganizationsPriority, RequestToAllOrganizations, GetPhotoReviewFiles, UploadPhotoReview.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * The driver is the one of the session (header X-Driver-Token). What a driver changes is kept in
 * the driver's account of the seed (accounts[driverId]): email, bankPhone, cars [{Id, Name}],
 * selectedCar, joined (car ids working in the driver's organization), bindings [{Id, CardName}],
 * balance. Requests answer {s, m, d}.
 */
final class ProfileRoutes {
    private static final BigDecimal MIN_SUM = new BigDecimal("10");
    private static final BigDecimal MAX_SUM = new BigDecimal("10000");

    private ProfileRoutes() {
    }

    static void register(Router router) {
        router.get("SetDriverEmail", ProfileRoutes::setEmail);
        router.get("SetDriverPhone", ProfileRoutes::setPhone);
        router.get("ConfirmDriverPhone", ProfileRoutes::confirmPhone);
        router.get("SetDriverBankPhone", ProfileRoutes::setBankPhone);
        router.get("GetDriverAutos", ProfileRoutes::autos);
        router.get("SetDriverAuto", ProfileRoutes::selectAuto);
        router.get("RemoveDriverAuto", ProfileRoutes::removeAuto);
        router.get("GetDriverCars", ProfileRoutes::cars);
        router.get("GetAccountPayments", ProfileRoutes::accountPayments);
        router.get("AddFunds", ProfileRoutes::addFunds);
        router.get("DeletePaymentBinding", ProfileRoutes::deleteBinding);
        router.get("GetOrganization", ProfileRoutes::organization);
        router.get("JoinOrganization", (r, s) -> join(r, s, true, false));
        router.get("AbandonOrganization", (r, s) -> join(r, s, false, false));
        router.get("JoinOrganizationAll", (r, s) -> join(r, s, true, true));
        router.get("AbandonOrganizationAll", (r, s) -> join(r, s, false, true));
        router.get("SetOrganizationsPriority", ProfileRoutes::priority);
        router.get("RequestToAllOrganizations", ProfileRoutes::requestAll);
        router.get("GetPhotoReviewFiles", ProfileRoutes::reviewFiles);
        router.post("UploadPhotoReview", ProfileRoutes::uploadPhoto);
    }

    /** Email: a valid address (or "" to remove it). */
    static StubResponse setEmail(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        String email = value(request, "Email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return message(false, "Incorrect e-mail address");
        account(state, d).addProperty("email", email);
        return message(true, email.isEmpty() ? "E-mail removed" : "E-mail " + email + " saved");
    }

    /**
     * Phone: the same number changes nothing; another one (10 to 15 digits, + allowed) waits for
     * the code the seed's SMS code stands for: {LongCode, Message}.
     */
    static StubResponse setPhone(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        String phone = value(request, "Phone").replace("+", "");
        if (!phone.matches("\\d{10,15}")) return message(false, "Incorrect phone number");
        JsonObject answer = new JsonObject();
        if (phone.equals(d.phone)) {
            answer.addProperty("Message", "The phone number is the same");
            return data(answer);
        }
        String longCode = UUID.randomUUID().toString();
        JsonObject account = account(state, d);
        account.addProperty("pendingPhone", phone);
        account.addProperty("pendingCode", longCode);
        answer.addProperty("LongCode", longCode);
        answer.addProperty("Message", "A code was sent to " + phone);
        return data(answer);
    }

    /** ShortCode (the SMS code) and LongCode (from SetDriverPhone): the waiting number becomes the driver's. */
    static StubResponse confirmPhone(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = account(state, d);
        String pending = str(account, "pendingPhone", null);
        if (pending == null || !value(request, "LongCode").equals(str(account, "pendingCode", ""))) {
            return message(false, "No phone number waits for a code");
        }
        if (d.smsCode == null || !d.smsCode.equals(value(request, "ShortCode"))) return message(false, "Wrong code");
        d.phone = pending;
        account.remove("pendingPhone");
        account.remove("pendingCode");
        return message(true, "Phone number " + pending + " saved");
    }

    static StubResponse setBankPhone(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        String phone = value(request, "Phone").replace("+", "");
        if (!phone.matches("\\d{10,15}")) return message(false, "Incorrect phone number");
        account(state, d).addProperty("bankPhone", phone);
        return message(true, "The bank's phone number " + phone + " saved");
    }

    /** {s, m, Autos: [{Id, Name, IsSelected}], AddingUrl} */
    static StubResponse autos(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = account(state, d);
        JsonArray autos = new JsonArray();
        String selected = str(account, "selectedCar", "");
        for (JsonElement e : cars(account)) {
            JsonObject car = e.getAsJsonObject().deepCopy();
            car.addProperty("IsSelected", str(car, "Id", "").equals(selected) ? 1 : 0);
            autos.add(car);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("Autos", autos);
        body.addProperty("AddingUrl", state.baseUrl(request.host) + "pages/addcar");
        return StubResponse.ok(body);
    }

    static StubResponse selectAuto(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = account(state, d);
        JsonObject car = car(account, value(request, "AutoID"));
        if (car == null) return message(false, "No such car");
        account.addProperty("selectedCar", str(car, "Id", ""));
        return message(true, "You work on " + str(car, "Name", ""));
    }

    /** A car goes while the driver has another one, and not the one the driver works on. */
    static StubResponse removeAuto(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = account(state, d);
        JsonObject car = car(account, value(request, "AutoID"));
        if (car == null) return message(false, "No such car");
        JsonArray cars = cars(account);
        if (cars.size() < 2) return message(false, "The only car can't be removed");
        if (str(car, "Id", "").equals(str(account, "selectedCar", ""))) return message(false, "You work on this car");
        cars.remove(car);
        return message(true, str(car, "Name", "") + " removed");
    }

    /** The driver's cars as the organizations name them: [{Id, Name}]. */
    static StubResponse cars(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        return data(cars(account(state, d)).deepCopy());
    }

    /** {SumAdditionalInfo, ConfidentialityPolicyUrl, PaymentBindings}: a new card (Id 0), then the saved ones. */
    static StubResponse accountPayments(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        if (!String.valueOf(d.baseId).equals(value(request, "OrganizationID"))) return message(false, "Wrong organization");
        JsonObject answer = new JsonObject();
        answer.addProperty("SumAdditionalInfo", "From " + MIN_SUM + " to " + MAX_SUM);
        JsonObject policy = new JsonObject();
        policy.addProperty("Title", "Privacy policy");
        policy.addProperty("Value", state.baseUrl(request.host) + "pages/policy");
        answer.add("ConfidentialityPolicyUrl", policy);
        JsonArray bindings = new JsonArray();
        JsonObject newCard = new JsonObject();
        newCard.addProperty("Id", 0);
        newCard.addProperty("CardName", "New card");
        newCard.addProperty("IsRegistered", 0);
        bindings.add(newCard);
        for (JsonElement e : bindings(account(state, d))) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            card.addProperty("IsRegistered", 1);
            bindings.add(card);
        }
        answer.add("PaymentBindings", bindings);
        return data(answer);
    }

    /**
     * OrganizationID, Sum, BindingID, RequestID: a saved card pays at once (no page); a new card
     * answers the payment page of that sum and is saved. A RequestID seen before answers as then.
     */
    static StubResponse addFunds(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = account(state, d);
        String requestId = value(request, "RequestID");
        if (!requestId.isEmpty() && account.has("payments") && account.getAsJsonObject("payments").has(requestId)) {
            return data(account.getAsJsonObject("payments").get(requestId));
        }
        if (!String.valueOf(d.baseId).equals(value(request, "OrganizationID"))) return message(false, "Wrong organization");
        BigDecimal sum;
        try {
            sum = new BigDecimal(value(request, "Sum"));
        } catch (NumberFormatException e) {
            return message(false, "Incorrect sum");
        }
        if (sum.compareTo(MIN_SUM) < 0 || sum.compareTo(MAX_SUM) > 0) return message(false, "The sum must be from " + MIN_SUM + " to " + MAX_SUM);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "1");
        String bindingId = value(request, "BindingID");
        if ("0".equals(bindingId)) {
            JsonObject card = new JsonObject();
            card.addProperty("Id", bindings(account).size() + 1);
            card.addProperty("CardName", "Card " + (bindings(account).size() + 1));
            bindings(account).add(card);
            answer.addProperty("Url", state.baseUrl(request.host) + "pages/payment?amount=" + sum.toPlainString());
        } else if (binding(account, bindingId) != null) {
            account.addProperty("balance", new BigDecimal(str(account, "balance", "0")).add(sum).toPlainString());
            answer.addProperty("Message", sum.toPlainString() + " added to the balance");
        } else {
            return message(false, "No such card");
        }
        if (!requestId.isEmpty()) {
            if (!account.has("payments")) account.add("payments", new JsonObject());
            account.getAsJsonObject("payments").add(requestId, answer);
        }
        return data(answer);
    }

    static StubResponse deleteBinding(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = account(state, d);
        JsonObject card = binding(account, value(request, "BindingID"));
        if (card == null) return message(false, "No such card");
        bindings(account).remove(card);
        return message(true, str(card, "CardName", "") + " deleted");
    }

    /**
     * The driver's organization (base): its balance, adding funds, its account number, and each
     * of the driver's cars with its state there (0 free, 2 working).
     */
    static StubResponse organization(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        StubState.Base base = null;
        for (StubState.Base b : state.bases) {
            if (b.id == d.baseId && String.valueOf(b.id).equals(value(request, "OrganizationID"))) base = b;
        }
        if (base == null) return message(false, "No such organization");
        JsonObject account = account(state, d);
        JsonObject o = new JsonObject();
        o.addProperty("Id", base.id);
        o.addProperty("Name", base.name);
        o.addProperty("Balance", str(account, "balance", "0"));
        o.addProperty("AddFunds", 1);
        JsonArray info = new JsonArray();
        JsonObject number = new JsonObject();
        number.addProperty("Title", String.valueOf(100000 + d.id));
        number.addProperty("Subtitle", "Account number");
        number.addProperty("Type", "ACCOUNT_NUMBER");
        info.add(number);
        o.add("AdditionalInfo", info);
        JsonArray autos = new JsonArray();
        JsonArray joined = joined(account);
        for (JsonElement e : cars(account)) {
            String id = str(e.getAsJsonObject(), "Id", "");
            boolean working = joined.contains(new com.google.gson.JsonPrimitive(id));
            JsonObject auto = new JsonObject();
            auto.addProperty("Id", Long.parseLong(id));
            auto.addProperty("StatusName", working ? "Works here" : "Free");
            auto.addProperty("StatusCode", working ? "2" : "0");
            auto.addProperty("DriverAutoBundle", Long.parseLong(id));
            autos.add(auto);
        }
        o.add("Autos", autos);
        return data(o);
    }

    /** A car (AutoID, or AutoBundle to leave) or all of them join the organization or leave it: {s, m}. */
    static StubResponse join(StubRequest request, StubState state, boolean join, boolean all) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        if (!String.valueOf(d.baseId).equals(value(request, "OrganizationID"))) return status(false, "Wrong organization");
        JsonObject account = account(state, d);
        JsonArray joined = joined(account);
        JsonArray ids = new JsonArray();
        if (all) {
            for (JsonElement e : cars(account)) ids.add(str(e.getAsJsonObject(), "Id", ""));
        } else {
            String id = value(request, join ? "AutoID" : "AutoBundle");
            if (car(account, id) == null) return status(false, "No such car");
            ids.add(id);
        }
        for (JsonElement id : ids) {
            joined.remove(id);
            if (join) joined.add(id);
        }
        return status(true, join ? "Joined the organization" : "Left the organization");
    }

    /** Organizations: {"organizations": [ids]}, the driver's own among them. */
    static StubResponse priority(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonArray ids;
        try {
            ids = JsonParser.parseString(value(request, "Organizations")).getAsJsonObject().getAsJsonArray("organizations");
        } catch (RuntimeException e) {
            return message(false, "Incorrect priority");
        }
        if (ids == null || !ids.contains(new com.google.gson.JsonPrimitive(d.baseId))) return message(false, "Incorrect priority");
        account(state, d).add("priority", ids);
        return message(true, "The priority is saved");
    }

    static StubResponse requestAll(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        return message(true, "Your request was sent to " + state.bases.size() + " organizations");
    }

    /** Code: the photos of that review of the driver (accounts[id].reviews[Code]). */
    static StubResponse reviewFiles(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonArray files = reviewFiles(account(state, d), value(request, "Code"));
        if (files == null) return message(false, "No photo review " + value(request, "Code"));
        return data(files.deepCopy());
    }

    /** Code (of a photo) and the photo as the body: the photo waits to be checked ("InProgress"). */
    static StubResponse uploadPhoto(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = account(state, d);
        if (!account.has("reviews")) return message(false, "No photo review");
        for (String review : account.getAsJsonObject("reviews").keySet()) {
            for (JsonElement e : reviewFiles(account, review)) {
                JsonObject file = e.getAsJsonObject();
                if (!str(file, "Code", "").equals(value(request, "Code"))) continue;
                if (request.body == null || request.body.isEmpty()) return message(false, "No photo");
                file.addProperty("Status", "InProgress");
                file.addProperty("Comment", value(request, "Comment"));
                file.addProperty("Editable", false);
                return message(true, "The photo is sent");
            }
        }
        return message(false, "No photo " + value(request, "Code"));
    }

    private static JsonArray reviewFiles(JsonObject account, String code) {
        if (!account.has("reviews") || !account.getAsJsonObject("reviews").has(code)) return null;
        return account.getAsJsonObject("reviews").getAsJsonArray(code);
    }

    private static JsonObject account(StubState state, StubState.Driver d) {
        return state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
    }

    private static JsonArray cars(JsonObject account) {
        if (!account.has("cars")) account.add("cars", new JsonArray());
        return account.getAsJsonArray("cars");
    }

    private static JsonArray joined(JsonObject account) {
        if (!account.has("joined")) account.add("joined", new JsonArray());
        return account.getAsJsonArray("joined");
    }

    private static JsonArray bindings(JsonObject account) {
        if (!account.has("bindings")) account.add("bindings", new JsonArray());
        return account.getAsJsonArray("bindings");
    }

    private static JsonObject car(JsonObject account, String id) {
        for (JsonElement e : cars(account)) {
            if (str(e.getAsJsonObject(), "Id", "").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject binding(JsonObject account, String id) {
        for (JsonElement e : bindings(account)) {
            if (str(e.getAsJsonObject(), "Id", "").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String value(StubRequest request, String name) {
        String v = request.param(name);
        return v == null ? "" : v.trim();
    }

    private static String str(JsonObject o, String key, String otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : otherwise;
    }

    private static StubResponse data(JsonElement d) {
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", d);
        return StubResponse.ok(body);
    }

    private static StubResponse message(boolean success, String m) {
        JsonObject body = StubResponse.envelope(success, m);
        if (success) body.addProperty("d", m);
        return StubResponse.ok(body);
    }

    /** The envelope alone, read by the app as a status {s, m}. */
    private static StubResponse status(boolean success, String m) {
        return StubResponse.ok(StubResponse.envelope(success, m));
    }
}
