// Stand-in for the app's backend (which can't be had): the registration of a new driver.
// Invented paths (the code names no registration request): api/v1/registration/countries, api/v1/registration/places,
// api/v1/registration/document, api/v1/registration/change-phone.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each request names the registration token of the phone's sign-in (none: refused). The seed's registrationCountries
 * ({code, name, placeIds, documentTypes:[{key, fields}]}) say where drivers register: a country's places are the seed
 * bases its placeIds name. An application is taken when its country, place and document type are the seed's and each
 * field of the type is filled, unless an application with the same document (type and number) came before; a document
 * a seed driver has (its documents) finds that driver instead, whose account may move to the new phone.
 */
final class RegRoutes {
    private RegRoutes() {
    }

    static void register(Router router) {
        router.get("api/v1/registration/countries", RegRoutes::countries);
        router.get("api/v1/registration/places", RegRoutes::places);
        router.post("api/v1/registration/document", RegRoutes::document);
        router.post("api/v1/registration/change-phone", RegRoutes::changePhone);
    }

    /** {s, countries:[{code, name, documentTypes:[{key, fields}]}]}. */
    static StubResponse countries(StubRequest request, StubState state) {
        if (blank(request.param("registrationToken"))) return StubResponse.error(400, "No registration token");
        JsonArray list = new JsonArray();
        for (JsonObject country : state.registrationCountries) {
            JsonObject c = new JsonObject();
            c.add("code", country.get("code"));
            c.add("name", country.get("name"));
            c.add("documentTypes", country.has("documentTypes") ? country.get("documentTypes").deepCopy() : new JsonArray());
            list.add(c);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("countries", list);
        return StubResponse.ok(body);
    }

    /** ?countryCode= : {s, places:[{id, name}]}, the country's places (no country: every registration country's). */
    static StubResponse places(StubRequest request, StubState state) {
        if (blank(request.param("registrationToken"))) return StubResponse.error(400, "No registration token");
        String code = request.param("countryCode");
        JsonObject country = blank(code) ? null : country(state, code);
        if (!blank(code) && country == null) return StubResponse.error(200, "Registration is not open in this country");
        JsonArray list = new JsonArray();
        for (StubState.Base base : state.bases) {
            boolean served = country != null ? hasPlace(country, base.id) : anyHasPlace(state, base.id);
            if (!served) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", base.id);
            p.addProperty("name", base.name);
            list.add(p);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("places", list);
        return StubResponse.ok(body);
    }

    /**
     * Body {registrationToken, phone, longCode, placeId, countryCode, documentType, fields:{key: value}}: {s, next:
     * "finished"} once taken, else {s:false, m} saying what is wrong.
     */
    static StubResponse document(StubRequest request, StubState state) {
        JsonObject b = request.json();
        if (blank(str(b, "registrationToken"))) return StubResponse.error(400, "No registration token");
        JsonObject country = country(state, str(b, "countryCode"));
        if (country == null) return StubResponse.error(200, "Registration is not open in this country");
        if (!b.has("placeId") || !hasPlace(country, b.get("placeId").getAsInt())) {
            return StubResponse.error(200, "Drivers of this country do not register in this city");
        }
        JsonObject type = null;
        if (country.has("documentTypes")) {
            for (JsonElement t : country.getAsJsonArray("documentTypes")) {
                if (t.getAsJsonObject().get("key").getAsString().equals(str(b, "documentType"))) type = t.getAsJsonObject();
            }
        }
        if (type == null) return StubResponse.error(200, "This document is not taken in this country");
        JsonObject fields = b.has("fields") && b.get("fields").isJsonObject() ? b.getAsJsonObject("fields") : new JsonObject();
        if (type.has("fields")) {
            for (JsonElement f : type.getAsJsonArray("fields")) {
                if (blank(str(fields, f.getAsString()))) return StubResponse.error(200, "Fill in " + f.getAsString());
            }
        }
        String number = str(fields, "number");
        StubState.Driver duplicate = driverWithDocument(state, type.get("key").getAsString(), number);
        if (duplicate != null) {
            JsonObject d = new JsonObject();
            d.addProperty("id", duplicate.id);
            d.addProperty("name", duplicate.name);
            d.addProperty("documentType", documentKind(duplicate, number));
            JsonObject body = StubResponse.envelope(true, null);
            body.addProperty("next", "duplicate");
            body.add("duplicate", d);
            JsonObject found = b.deepCopy();
            found.addProperty("duplicateId", duplicate.id);
            state.registrations.add(found);
            return StubResponse.ok(body);
        }
        for (JsonObject sent : state.registrations) {
            if (str(sent, "documentType").equals(type.get("key").getAsString()) && number != null
                    && number.equals(str(sent.getAsJsonObject("fields"), "number"))) {
                return StubResponse.error(200, "An application with this document was already sent");
            }
        }
        state.registrations.add(b.deepCopy());
        JsonObject body = StubResponse.envelope(true, null);
        body.addProperty("next", "finished");
        return StubResponse.ok(body);
    }

    /**
     * Body {registrationToken, driverId, phone}: the found driver's account moves to the new phone, {s, next:
     * "finished"}; a driver no application of the run found is refused.
     */
    static StubResponse changePhone(StubRequest request, StubState state) {
        JsonObject b = request.json();
        if (blank(str(b, "registrationToken"))) return StubResponse.error(400, "No registration token");
        String phone = str(b, "phone");
        if (blank(phone)) return StubResponse.error(200, "No phone");
        boolean found = false;
        for (JsonObject sent : state.registrations) {
            found |= str(b, "registrationToken").equals(str(sent, "registrationToken")) && b.has("driverId")
                    && sent.has("duplicateId") && sent.get("duplicateId").getAsInt() == b.get("driverId").getAsInt();
        }
        if (!found) return StubResponse.error(200, "No such driver");
        for (StubState.Driver d : state.drivers) {
            if (d.id == b.get("driverId").getAsInt()) {
                d.phone = phone;
                JsonObject body = StubResponse.envelope(true, null);
                body.addProperty("next", "finished");
                return StubResponse.ok(body);
            }
        }
        return StubResponse.error(200, "No such driver");
    }

    private static StubState.Driver driverWithDocument(StubState state, String type, String number) {
        for (StubState.Driver d : state.drivers) {
            if (d.documents == null || number == null) continue;
            for (JsonElement e : d.documents) {
                JsonObject doc = e.getAsJsonObject();
                if (type.equals(str(doc, "type")) && number.equals(str(doc, "number"))) return d;
            }
        }
        return null;
    }

    private static String documentKind(StubState.Driver d, String number) {
        for (JsonElement e : d.documents) {
            if (number.equals(str(e.getAsJsonObject(), "number"))) return str(e.getAsJsonObject(), "kind");
        }
        return null;
    }

    private static JsonObject country(StubState state, String code) {
        for (JsonObject c : state.registrationCountries) {
            if (c.get("code").getAsString().equals(code)) return c;
        }
        return null;
    }

    private static boolean hasPlace(JsonObject country, int baseId) {
        if (!country.has("placeIds")) return false;
        for (JsonElement id : country.getAsJsonArray("placeIds")) {
            if (id.getAsInt() == baseId) return true;
        }
        return false;
    }

    private static boolean anyHasPlace(StubState state, int baseId) {
        for (JsonObject c : state.registrationCountries) {
            if (hasPlace(c, baseId)) return true;
        }
        return false;
    }

    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
