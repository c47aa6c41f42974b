// Stand-in for the app's backend (which can't be had): the menu, shift purchase, wallet, driver rating, surveys, photo review, social networks and the web pages with their URL-bridge requests, the organizations and money sent to another driver, the organizations' announcements, the driver's profile rows and tax id.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * The driver is the one of the session: header X-Driver-Token or Token, parameter token, or the
 * encoded session r of the older requests. Requests by method name answer {s, m, d}; the api/v...
 * ones answer the ApiResponse envelope {s, m} with their fields beside it.
 */
final class MenuRoutes {
    private MenuRoutes() {
    }

    static void register(Router router) {
        router.get("api/v3/menu/social-networks", MenuRoutes::socialNetworks);
        router.get("api/v3/menu/{groupCode}", MenuRoutes::menu);
        router.post("api/v2/calsavo/account/refresh", MenuRoutes::refreshAccount);
        router.get("GetSmenaTariffs", MenuRoutes::shiftTariffs);
        router.get("BuySmena", MenuRoutes::buyShift);
        router.get("DriverRating", MenuRoutes::driverRating);
        router.get("GetDriverSurveys", MenuRoutes::surveys);
        router.get("SurveyAnswer", MenuRoutes::surveyAnswer);
        router.get("GetPhotoReview", MenuRoutes::photoReview);
        router.get("ConfirmPayment", MenuRoutes::confirmPayment);
        router.get("GetOrganizations", MenuRoutes::organizations);
        router.get("TransferMoney", MenuRoutes::transferMoney);
        router.get("GetAnnouncementOrganizations", MenuRoutes::announcementOrganizations);
        router.get("GetAnnouncements", MenuRoutes::announcements);
        router.get("GetAnnouncement", MenuRoutes::announcement);
        router.get("GetDriverInfo", MenuRoutes::driverInfo);
        router.get("SetDriverInn", MenuRoutes::setDriverInn);
        router.add("*", "pages/{name}", MenuRoutes::page);
        router.add("*", "pages/{name}/{id}", MenuRoutes::page);
    }

    /**
     * The seed's groups of that code (menus), for the session's driver: in every Title, Subtitle
     * and Value, {balance} and {currency} become the driver's account, {shift} the driver's bought
     * shift (or "No shift"), {page:NAME} the address of web page NAME on this host. An unknown code
     * answers s false.
     */
    static StubResponse menu(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        String code = request.var("groupCode");
        JsonArray groups = state.menus.get(code);
        if (groups == null) return StubResponse.ok(StubResponse.envelope(false, "No menu " + code));
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray items = group.has("Items") ? group.getAsJsonArray("Items") : new JsonArray();
            for (JsonElement i : items) {
                JsonObject item = i.getAsJsonObject();
                for (String key : new String[]{"Title", "Subtitle", "Value"}) {
                    if (item.has(key) && item.get(key).isJsonPrimitive()) {
                        item.addProperty(key, fill(item.get(key).getAsString(), request, state, d));
                    }
                }
            }
            out.add(group);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("Groups", out);
        return StubResponse.ok(body);
    }

    /** The seed's socialNetworks {title, items:[{name, link, icon, active}]} as one menu group: items {Title, Value (the link), Icon, IsActive}. */
    static StubResponse socialNetworks(StubRequest request, StubState state) {
        if (driver(request, state) == null) return StubResponse.error(401, "Not authorized");
        JsonObject body = StubResponse.envelope(true, null);
        JsonArray groups = new JsonArray();
        JsonObject social = state.socialNetworks;
        if (social != null) {
            JsonObject group = new JsonObject();
            group.addProperty("Name", str(social, "title", ""));
            JsonArray items = new JsonArray();
            if (social.has("items")) {
                for (JsonElement e : social.getAsJsonArray("items")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("Title", str(s, "name", ""));
                    item.addProperty("Value", str(s, "link", ""));
                    item.addProperty("Icon", str(s, "icon", ""));
                    item.addProperty("IsActive", !s.has("active") || s.get("active").getAsBoolean());
                    items.add(item);
                }
            }
            group.add("Items", items);
            groups.add(group);
        }
        body.add("Groups", groups);
        return StubResponse.ok(body);
    }

    /** The driver's wallet: {s, account:{id, balance, currency, active, status}}. */
    static StubResponse refreshAccount(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = state.accounts.get(String.valueOf(d.id));
        if (account == null) return StubResponse.ok(StubResponse.envelope(false, "No wallet"));
        JsonObject a = new JsonObject();
        a.addProperty("id", str(account, "id", String.valueOf(d.id)));
        a.addProperty("balance", balance(account).toPlainString());
        a.addProperty("currency", currency(state, d));
        a.addProperty("active", !account.has("active") || account.get("active").getAsBoolean());
        a.addProperty("status", str(account, "status", ""));
        JsonObject body = StubResponse.envelope(true, null);
        body.add("account", a);
        return StubResponse.ok(body);
    }

    /** The seed's shift tariffs as [{ID, Name, Price}]. */
    static StubResponse shiftTariffs(StubRequest request, StubState state) {
        if (driver(request, state) == null) return StubResponse.error(401, "Not authorized");
        JsonArray list = new JsonArray();
        for (JsonObject t : state.shiftTariffs) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(t, "id", ""));
            o.addProperty("Name", str(t, "name", ""));
            o.addProperty("Price", str(t, "price", "0"));
            list.add(o);
        }
        return data(list);
    }

    /**
     * ID = a tariff id. The driver's balance must cover its price: the price is taken off the
     * balance and the shift is the driver's for the run; a second purchase while one is held, an
     * unknown tariff or too little money is refused.
     */
    static StubResponse buyShift(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        String id = request.param("ID");
        JsonObject tariff = null;
        for (JsonObject t : state.shiftTariffs) {
            if (str(t, "id", "").equals(id)) tariff = t;
        }
        if (tariff == null) return message(false, "No shift tariff " + id);
        JsonObject account = state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
        if (str(account, "shift", null) != null) return message(false, "You already have a shift");
        BigDecimal price = new BigDecimal(str(tariff, "price", "0"));
        BigDecimal balance = balance(account);
        if (balance.compareTo(price) < 0) {
            return message(false, "Not enough money: balance " + balance.toPlainString() + " " + currency(state, d));
        }
        account.addProperty("balance", balance.subtract(price).toPlainString());
        account.addProperty("shift", id);
        return message(true, "Shift \"" + str(tariff, "name", id) + "\" bought");
    }

    /**
     * The driver's rating parameters (ratings, [{key, label, value, sign}]) as [{Key, Label, Value,
     * Sign}], plus COMPLITE_ORDERS counted from the driver's completed orders when the seed gives a
     * label for it, and DRIVER_RATING_DETAIL_URL pointing at web page "rating".
     */
    static StubResponse driverRating(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonArray params = state.ratings.get(String.valueOf(d.id));
        if (params == null) return message(false, "No rating yet");
        JsonArray list = new JsonArray();
        for (JsonElement e : params) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            String key = str(p, "key", "");
            o.addProperty("Key", key);
            o.addProperty("Label", str(p, "label", ""));
            o.addProperty("Sign", str(p, "sign", "0"));
            String value = str(p, "value", "");
            if ("COMPLITE_ORDERS".equals(key)) value = String.valueOf(completedOrders(state, d));
            o.addProperty("Value", value);
            list.add(o);
        }
        JsonObject url = new JsonObject();
        url.addProperty("Key", "DRIVER_RATING_DETAIL_URL");
        url.addProperty("Value", state.baseUrl(request.host) + "pages/rating");
        list.add(url);
        return data(list);
    }

    /** The seed's surveys not yet answered by the driver, each with the address of its page. */
    static StubResponse surveys(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonArray list = new JsonArray();
        for (JsonObject s : state.surveys) {
            if (answered(s, d)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(s, "id", ""));
            o.addProperty("Title", str(s, "title", ""));
            o.addProperty("Url", state.baseUrl(request.host) + "pages/survey/" + str(s, "id", ""));
            list.add(o);
        }
        return data(list);
    }

    /** From a survey page's bridge link: id and answer; the survey is the driver's answered one. */
    static StubResponse surveyAnswer(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject survey = survey(state, request.param("id"));
        String answer = request.param("answer");
        if (survey == null) return message(false, "No survey " + request.param("id"));
        if (answer == null || answer.isEmpty()) return message(false, "No answer");
        JsonObject answers = survey.has("answers") ? survey.getAsJsonObject("answers") : new JsonObject();
        answers.addProperty(String.valueOf(d.id), answer);
        survey.add("answers", answers);
        return data(new com.google.gson.JsonPrimitive("Thank you for your answer"));
    }

    /**
     * From the payment page's bridge link: amount. A positive amount is added to the driver's
     * balance; d tells the new balance.
     */
    static StubResponse confirmPayment(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount") == null ? "" : request.param("amount").trim());
        } catch (NumberFormatException e) {
            return message(false, "Wrong amount");
        }
        if (amount.signum() <= 0) return message(false, "Wrong amount");
        JsonObject account = state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
        BigDecimal balance = balance(account).add(amount);
        account.addProperty("balance", balance.toPlainString());
        return data(new com.google.gson.JsonPrimitive("Balance: " + balance.toPlainString() + " " + currency(state, d)));
    }

    /** The driver's organization (the driver's base) with the driver's balance: [{Id, Name, Balance}]. */
    static StubResponse organizations(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonArray list = new JsonArray();
        for (StubState.Base b : state.bases) {
            if (b.id != d.baseId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", b.id);
            o.addProperty("Name", b.name);
            JsonObject account = state.accounts.get(String.valueOf(d.id));
            o.addProperty("Balance", account != null ? balance(account).toPlainString() : "0");
            list.add(o);
        }
        return data(list);
    }

    /**
     * Login (another driver's callsign in the same organization), Sum, OrganizationID (the driver's
     * own): the sum moves from the driver's balance to the other driver's. An unknown login, the
     * driver's own, a sum that is not positive or above the balance is refused.
     */
    static StubResponse transferMoney(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        if (!String.valueOf(d.baseId).equals(request.param("OrganizationID"))) return message(false, "Wrong organization");
        String login = request.param("Login");
        StubState.Driver to = null;
        for (StubState.Driver other : state.drivers) {
            if (other.baseId == d.baseId && other.callsign != null && other.callsign.equals(login)) to = other;
        }
        if (to == null) return message(false, "No driver with login " + login);
        if (to == d) return message(false, "You can't send money to yourself");
        BigDecimal sum;
        try {
            sum = new BigDecimal(request.param("Sum") == null ? "" : request.param("Sum").trim());
        } catch (NumberFormatException e) {
            return message(false, "Wrong sum");
        }
        if (sum.signum() <= 0) return message(false, "Wrong sum");
        JsonObject from = state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
        BigDecimal balance = balance(from);
        if (balance.compareTo(sum) < 0) {
            return message(false, "Not enough money: balance " + balance.toPlainString() + " " + currency(state, d));
        }
        JsonObject into = state.accounts.computeIfAbsent(String.valueOf(to.id), k -> new JsonObject());
        from.addProperty("balance", balance.subtract(sum).toPlainString());
        into.addProperty("balance", balance(into).add(sum).toPlainString());
        return message(true, sum.toPlainString() + " " + currency(state, d) + " sent to " + login);
    }

    /**
     * The driver's profile rows [{Id, Title, Subtitle, Type, Value, Properties}]: the phone
     * (Driver_PhoneNumber) and the tax id (Driver_Inn, the account's "inn", "" when none, with
     * Properties {ChangeAllowed, Info, Description}; the seed's account "innLocked" forbids changes).
     */
    static StubResponse driverInfo(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
        JsonArray rows = new JsonArray();
        rows.add(row("Driver_PhoneNumber", "Phone", null, d.phone != null ? d.phone : "", null));
        String inn = str(account, "inn", "");
        JsonObject props = new JsonObject();
        props.addProperty("ChangeAllowed", !account.has("innLocked") || !account.get("innLocked").getAsBoolean());
        props.addProperty("Info", "A tax id has 10 or 12 digits.");
        props.addProperty("Description", "Self-employed drivers register in #nalog#.");
        rows.add(row("Driver_Inn", "Tax id", inn.isEmpty() ? "Not set" : "Set", inn, props.toString()));
        rows.add(row("Driver_Email", "E-mail", str(account, "email", ""), "", null));
        String car = "";
        if (account.has("cars")) {
            for (JsonElement e : account.getAsJsonArray("cars")) {
                if (str(e.getAsJsonObject(), "Id", "").equals(str(account, "selectedCar", ""))) car = str(e.getAsJsonObject(), "Name", "");
            }
        }
        rows.add(row("Driver_Car", "Car", car, "", null));
        rows.add(row("Driver_rating", "Rating", null, "", null));
        rows.add(row("driver_callsign", "Callsign", d.callsign, "", null));
        if (account.has("reviews")) {
            for (String review : account.getAsJsonObject("reviews").keySet()) rows.add(row("photo_review", "Photo review", null, review, null));
        }
        return data(rows);
    }

    /** Saves the driver's tax id (Inn: 10 or 12 digits, "" removes it) unless changes are forbidden. */
    static StubResponse setDriverInn(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject account = state.accounts.computeIfAbsent(String.valueOf(d.id), k -> new JsonObject());
        if (account.has("innLocked") && account.get("innLocked").getAsBoolean()) return message(false, "The tax id can't be changed");
        String inn = request.param("Inn") == null ? "" : request.param("Inn").trim();
        if (!inn.isEmpty() && !inn.matches("\\d{10}|\\d{12}")) return message(false, "A tax id has 10 or 12 digits");
        account.addProperty("inn", inn);
        return message(true, inn.isEmpty() ? "Tax id removed" : "Tax id " + inn + " saved");
    }

    private static JsonObject row(String type, String title, String subtitle, String value, String properties) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", type);
        o.addProperty("Title", title);
        if (subtitle != null) o.addProperty("Subtitle", subtitle);
        o.addProperty("Type", type);
        o.addProperty("Value", value);
        if (properties != null) o.addProperty("Properties", properties);
        return o;
    }

    /** The driver's organization (base) with its count of announcements the driver has not read: [{id, name, newAnnouncementsCount}]. */
    static StubResponse announcementOrganizations(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonArray list = new JsonArray();
        for (StubState.Base b : state.bases) {
            if (b.id != d.baseId) continue;
            int unread = 0;
            for (JsonObject a : state.announcements) {
                if (str(a, "organizationId", "").equals(String.valueOf(b.id)) && !read(a, d)) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(b.id));
            o.addProperty("name", b.name);
            o.addProperty("newAnnouncementsCount", unread);
            list.add(o);
        }
        return data(list);
    }

    /** OrganizationID (the driver's own): its announcements, newest (highest id) first: [{id, header, isNew}]. */
    static StubResponse announcements(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        String organization = request.param("OrganizationID");
        if (!String.valueOf(d.baseId).equals(organization)) return message(false, "No organization " + organization);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject a : state.announcements) {
            if (str(a, "organizationId", "").equals(organization)) found.add(a);
        }
        found.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject a : found) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.get("id").getAsLong());
            o.addProperty("header", str(a, "header", ""));
            o.addProperty("isNew", !read(a, d));
            list.add(o);
        }
        return data(list);
    }

    /** OrganizationID and ID: the announcement {id, header, text, date}; the driver has read it from now on. */
    static StubResponse announcement(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        for (JsonObject a : state.announcements) {
            if (str(a, "organizationId", "").equals(request.param("OrganizationID")) && String.valueOf(d.baseId).equals(request.param("OrganizationID"))
                    && str(a, "id", "").equals(request.param("ID"))) {
                JsonArray readBy = a.has("readBy") ? a.getAsJsonArray("readBy") : new JsonArray();
                if (!read(a, d)) readBy.add(d.id);
                a.add("readBy", readBy);
                JsonObject o = new JsonObject();
                o.addProperty("id", a.get("id").getAsLong());
                o.addProperty("header", str(a, "header", ""));
                o.addProperty("text", str(a, "text", ""));
                o.addProperty("date", str(a, "date", ""));
                return data(o);
            }
        }
        return message(false, "No announcement " + request.param("ID"));
    }

    private static boolean read(JsonObject announcement, StubState.Driver d) {
        if (!announcement.has("readBy")) return false;
        for (JsonElement e : announcement.getAsJsonArray("readBy")) {
            if (e.getAsInt() == d.id) return true;
        }
        return false;
    }

    /**
     * A photo of the driver's photo review (photoReviews, [{guid, color}]) as a small PNG filled
     * with its colour; an unknown guid is 404.
     */
    static StubResponse photoReview(StubRequest request, StubState state) throws IOException {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not authorized");
        String guid = request.param("guid");
        JsonArray photos = state.photoReviews.get(String.valueOf(d.id));
        if (photos != null) {
            for (JsonElement e : photos) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "guid", "").equals(guid)) return StubResponse.bytes(200, png(str(p, "color", "#808080")), "image/png");
            }
        }
        return StubResponse.error(404, "No photo " + guid);
    }

    /**
     * The web pages the menu, the rating and the surveys point at, as small HTML pages for the
     * session's driver (header Token): "payment" (amount parameter) with its confirm link,
     * "survey/ID" with one link per option, "rating" and any page of the seed's pages
     * {NAME: {title, text}}. Their links use the app's URL bridge (app:send, app:closebrowser, ...).
     */
    static StubResponse page(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return html(401, "Not authorized", "<p>Sign in first.</p>");
        String name = request.var("name");
        String id = request.var("id");
        if ("payment".equals(name)) {
            String amount = request.param("amount");
            if (amount == null || !amount.matches("\\d+(\\.\\d+)?")) amount = "100";
            JsonObject account = state.accounts.get(String.valueOf(d.id));
            String text = "<p>Balance: " + (account != null ? balance(account).toPlainString() : "0") + " " + esc(currency(state, d)) + "</p>"
                    + "<p><a href=\"app:send('ConfirmPayment?amount=" + amount + "')\">Pay " + amount + "</a></p>"
                    + "<p><a href=\"app:closebrowser\">Close</a></p>";
            return html(200, "Add funds", text);
        }
        if ("survey".equals(name) && id != null) {
            JsonObject survey = survey(state, id);
            if (survey == null) return html(404, "Not found", "<p>No survey " + esc(id) + "</p>");
            StringBuilder text = new StringBuilder("<p>" + esc(str(survey, "question", "")) + "</p>");
            if (survey.has("options")) {
                for (JsonElement o : survey.getAsJsonArray("options")) {
                    String option = o.getAsString();
                    text.append("<p><a href=\"app:send('SurveyAnswer?id=").append(enc(id)).append("&answer=")
                            .append(enc(option)).append("')\">").append(esc(option)).append("</a></p>");
                }
            }
            return html(200, str(survey, "title", ""), text.toString());
        }
        if ("rating".equals(name)) {
            return html(200, "Rating", "<p>" + esc(d.name != null ? d.name : "") + ", the rating counts your last "
                    + completedOrders(state, d) + " completed orders.</p><p><a href=\"app:closebrowser\">Close</a></p>");
        }
        JsonObject page = id == null ? state.pages.get(name) : null;
        if (page == null) return html(404, "Not found", "<p>No page " + esc(name) + "</p>");
        return html(200, str(page, "title", name), "<p>" + esc(str(page, "text", "")) + "</p>");
    }

    private static StubState.Driver driver(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        return d != null ? d : state.driverByToken(request.param("r"));
    }

    private static String fill(String s, StubRequest request, StubState state, StubState.Driver d) {
        JsonObject account = state.accounts.get(String.valueOf(d.id));
        String shift = account != null ? str(account, "shift", null) : null;
        String shiftName = "No shift";
        for (JsonObject t : state.shiftTariffs) {
            if (str(t, "id", "").equals(shift)) shiftName = str(t, "name", shift);
        }
        String out = s.replace("{balance}", account != null ? balance(account).toPlainString() : "0")
                .replace("{currency}", currency(state, d))
                .replace("{shift}", shiftName);
        int i;
        while ((i = out.indexOf("{page:")) >= 0) {
            int end = out.indexOf('}', i);
            if (end < 0) break;
            out = out.substring(0, i) + state.baseUrl(request.host) + "pages/" + out.substring(i + 6, end) + out.substring(end + 1);
        }
        return out;
    }

    private static int completedOrders(StubState state, StubState.Driver d) {
        int n = 0;
        for (JsonObject o : state.orders) {
            if (o.has("driverId") && o.get("driverId").getAsInt() == d.id
                    && "COMPLETED".equalsIgnoreCase(str(o, "status", ""))) n++;
        }
        return n;
    }

    private static boolean answered(JsonObject survey, StubState.Driver d) {
        return survey.has("answers") && survey.getAsJsonObject("answers").has(String.valueOf(d.id));
    }

    private static JsonObject survey(StubState state, String id) {
        for (JsonObject s : state.surveys) {
            if (str(s, "id", "").equals(id)) return s;
        }
        return null;
    }

    private static BigDecimal balance(JsonObject account) {
        return new BigDecimal(str(account, "balance", "0"));
    }

    private static String currency(StubState state, StubState.Driver d) {
        if (d.session != null && d.session.has("currencySymbol")) return d.session.get("currencySymbol").getAsString();
        return "";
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

    private static StubResponse html(int status, String title, String content) {
        StubResponse r = new StubResponse(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + content + "</body></html>");
        r.headers.put("Content-Type", "text/html; charset=UTF-8");
        return r;
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("'", "%27");
    }
}
