// Stand-in for the app's backend (which can't be had): zone groups, orders and their states, cancels, calls, shared intercity trips.
// Invented request names (the code does not name these requests): GetOrders (a zone's orders), GetOrderInfo (one
// order's details), ReopenOrder (reopen a closed order); the order screen's request for a free order goes out as OrderAccept.
// Invented path: GET api/v1/shared-intercity/order/{id} (one shared intercity trip with its passengers; the code names
// no request that reads one trip).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(Router router) {
        router.get("GetGroups", OrderRoutes::getGroups);
        router.get("GetOrders", OrderRoutes::getOrders);
        router.get("api/v1/order-groups", OrderRoutes::orderGroups);
        router.get("GetOrderInfo", OrderRoutes::orderInfo);
        router.get("ReopenOrder", OrderRoutes::reopenOrder);
        router.get("OrderAccept", OrderRoutes::acceptOrder);
        router.get("StartDrive", OrderRoutes::startDrive);
        router.post("api/v1/order/{id}/state/{code}", OrderRoutes::setState);
        router.post("api/v1/order/{id}/arrival-time/expired", OrderRoutes::arrivalExpired);
        router.post("api/v2/order/{id}/cancel", OrderRoutes::cancelWithType);
        router.post("api/v1/next-order/{id}/cancel", OrderRoutes::cancelNextOrder);
        router.get("Cancel", OrderRoutes::cancel);
        router.get("CancelOrderRequest", OrderRoutes::cancelRequest);
        router.get("Fiscalize", OrderRoutes::fiscalize);
        router.get("OrderReview", OrderRoutes::orderReview);
        router.get("Callback", OrderRoutes::callback);
        router.get("WaitClient", OrderRoutes::waitClient);
        router.get("DriveWait", OrderRoutes::driveWait);
        router.post("api/v1/order/{id}/client/{clientId}/call", OrderRoutes::callClient);
        router.get("api/v1/call/passenger", OrderRoutes::callClient);
        router.post("api/call/v2/client", OrderRoutes::callClient);
        router.get("api/call/v2/available-types", OrderRoutes::callTypes);
        router.get("api/v1/shared-intercity/orders", OrderRoutes::intercityOrders);
        router.post("api/v1/shared-intercity/orders/{id}/clients/{clientId}/remove", OrderRoutes::removePassenger);
        router.get("api/v1/shared-intercity/order/{id}", OrderRoutes::intercityOrder);
        router.post("api/v1/shared-intercity/order/{id}/start", OrderRoutes::intercityStage);
        router.post("api/v1/shared-intercity/order/{id}/start-point/arrive", OrderRoutes::intercityStage);
        router.post("api/v1/shared-intercity/order/{id}/start-drive", OrderRoutes::intercityStage);
        router.get("api/v1/shared-intercity/order-create/form", OrderRoutes::intercityForm);
        router.get("api/v1/shared-intercity/order/{id}/edit/form", OrderRoutes::intercityForm);
        router.post("api/v1/shared-intercity/order-create", OrderRoutes::intercityCreate);
        router.post("api/v1/shared-intercity/order/{id}/edit", OrderRoutes::intercityEdit);
    }

    /** The fields a driver fills in for a shared intercity trip, as the form and the requests name them. */
    private static final String[] TRIP_FIELDS = {
        "FromAddress", "StartTime", "EndTime", "Recipients", "SeatingNumber", "Comment", "ContactPhone"
    };

    // ---- zone groups

    /**
     * Method GetGroups ({@code fullinfo=1} adds each group's items). Answers {s, d:[{id, name,
     * items?, stats:[{id, quantity, amount}]}]}: per item, the free orders in it and the sum of
     * their prices; item "-12" of the orders group counts every free order.
     */
    static StubResponse getGroups(StubRequest request, StubState state) {
        if (driver(request, state) == null) return StubResponse.error(401, "Not logged in");
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", groups(state, driver(request, state), "1".equals(request.param("fullinfo"))));
        return StubResponse.ok(body);
    }

    /** {@code api/v1/order-groups} ({@code fullInfo=1} adds the items): {s, groups, showAutoAssignmentHint}. */
    static StubResponse orderGroups(StubRequest request, StubState state) {
        if (driver(request, state) == null) return StubResponse.error(401, "Not logged in");
        JsonObject body = StubResponse.envelope(true, null);
        body.add("groups", groups(state, driver(request, state), "1".equals(request.param("fullInfo"))));
        body.addProperty("showAutoAssignmentHint", false);
        return StubResponse.ok(body);
    }

    private static JsonArray groups(StubState state, StubState.Driver d, boolean fullInfo) {
        JsonArray result = new JsonArray();
        for (JsonObject group : state.groups) {
            JsonObject g = new JsonObject();
            g.addProperty("id", str(group, "id"));
            g.addProperty("name", str(group, "name"));
            JsonArray items = OrderOptionsRoutes.listedItems(state, d, group);
            if (fullInfo) g.add("items", items.deepCopy());
            JsonArray stats = new JsonArray();
            for (JsonElement e : items) {
                String itemId = str(e.getAsJsonObject(), "id");
                int quantity = 0;
                double amount = 0;
                boolean mine = OrderOptionsRoutes.isDriversZone(state, itemId);
                for (JsonObject order : state.orders) {
                    if (mine ? !OrderOptionsRoutes.listsOrder(state, itemId, order, d) : !isFree(order)) continue;
                    if (!mine && !"-12".equals(itemId) && !itemId.equals(str(order, "zone"))) continue;
                    quantity++;
                    amount += order.has("price") ? order.get("price").getAsDouble() : 0;
                }
                JsonObject s = new JsonObject();
                s.addProperty("id", itemId);
                s.addProperty("quantity", quantity);
                s.addProperty("amount", amount);
                stats.add(s);
            }
            g.add("stats", stats);
            result.add(g);
        }
        return result;
    }

    /**
     * Method GetOrders?zoneId=: the free orders of the zone (every free order for "-12"), as
     * {s, d:{Orders:[{ID, Addresses:[{MainAddress}], Price, PriceInfo:{PriceString}, DateStartString,
     * OrganizationName, Hash}], ActiveOrdersHash}}; Hash changes with the order's state.
     */
    static StubResponse getOrders(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not logged in");
        String zoneId = request.param("zoneId");
        if (zoneId == null || zoneId.isBlank()) return StubResponse.ok(StubResponse.envelope(false, "No zone given"));
        JsonArray orders = new JsonArray();
        int activeHash = 17;
        boolean mine = OrderOptionsRoutes.isDriversZone(state, zoneId);
        for (JsonObject order : state.orders) {
            if (mine ? !OrderOptionsRoutes.listsOrder(state, zoneId, order, d) : (!isFree(order) || order.has("sharedIntercity"))) continue;
            if (!mine && !"-12".equals(zoneId) && !zoneId.equals(str(order, "zone"))) continue;
            JsonObject o = new JsonObject();
            o.add("ID", order.get("id"));
            JsonArray addresses = new JsonArray();
            for (String point : new String[] {"from", "to"}) {
                if (str(order, point) == null) continue;
                JsonObject a = new JsonObject();
                a.addProperty("MainAddress", str(order, point));
                addresses.add(a);
            }
            o.add("Addresses", addresses);
            o.addProperty("Price", order.has("price") ? order.get("price").getAsDouble() : 0);
            JsonObject priceInfo = new JsonObject();
            priceInfo.addProperty("PriceString", money(order));
            o.add("PriceInfo", priceInfo);
            if (order.has("date")) o.add("DateStartString", order.get("date"));
            if (order.has("organization")) o.add("OrganizationName", order.get("organization"));
            long hash = order.toString().hashCode();
            o.addProperty("Hash", hash);
            activeHash = 31 * activeHash + (int) hash;
            orders.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("Orders", orders);
        data.addProperty("ActiveOrdersHash", Integer.toHexString(activeHash));
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", data);
        return StubResponse.ok(body);
    }

    /**
     * GetOrderInfo?ID=: one order's details, {s, d:{Id, OrderVersion, Hash, ZoneType, IsRequested, TariffTypeName,
     * DateStartString, PriceDetailsBlock:{Price, PriceInfo:{PriceString}}, ClientInformation:{InformationAboutClient,
     * ClientComment}, GeoInformationBlock:{Addresses:[{MainAddress}]}, OrganizationBlock?:{OrganizationName},
     * Flags:{IsReviewSupported, IsFiscalizationAllowed, IsReopenAvailable, IsFeedbackAvailable}}}. ZoneType: a free order 0 (current) or 1
     * (advance, when it has "advance"), the driver's completed or cancelled order 2, the driver's advance order 3;
     * another driver's order is not shown.
     */
    static StubResponse orderInfo(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject order = order(state, request.param("ID"));
        if (order == null || (!isFree(order) && !isDrivers(order, d))) return StubResponse.error(404, "No such order");
        boolean advance = order.has("advance") && order.get("advance").getAsBoolean();
        String status = str(order, "status");
        boolean closed = "COMPLETED".equals(status) || "CANCELLED".equals(status);
        JsonObject o = new JsonObject();
        o.add("Id", order.get("id"));
        o.addProperty("OrderVersion", String.valueOf(order.toString().hashCode()));
        o.addProperty("Hash", (long) order.toString().hashCode());
        o.addProperty("ZoneType", isFree(order) ? (advance ? 1 : 0) : closed ? 2 : 3);
        o.addProperty("IsRequested", requestedBy(order, d) ? 1 : 0);
        if (order.has("tariff")) o.add("TariffTypeName", order.get("tariff"));
        if (order.has("date")) o.add("DateStartString", order.get("date"));
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("PriceString", money(order));
        JsonObject price = new JsonObject();
        price.addProperty("Price", money(order));
        price.add("PriceInfo", priceInfo);
        o.add("PriceDetailsBlock", price);
        JsonObject client = new JsonObject();
        if (order.has("clientName")) client.add("InformationAboutClient", order.get("clientName"));
        if (order.has("comment")) client.add("ClientComment", order.get("comment"));
        if (order.has("moneyTransfer")) client.addProperty("IsMoneyTransferSupported", order.get("moneyTransfer").getAsBoolean() ? 1 : 0);
        o.add("ClientInformation", client);
        JsonArray addresses = new JsonArray();
        for (String point : new String[] {"from", "to"}) {
            if (str(order, point) == null) continue;
            JsonObject a = new JsonObject();
            a.addProperty("MainAddress", str(order, point));
            addresses.add(a);
        }
        JsonObject geo = new JsonObject();
        geo.add("Addresses", addresses);
        o.add("GeoInformationBlock", geo);
        if (order.has("organization")) {
            JsonObject organization = new JsonObject();
            organization.add("OrganizationName", order.get("organization"));
            o.add("OrganizationBlock", organization);
        }
        JsonObject flags = new JsonObject();
        flags.addProperty("IsReviewSupported", closed && !order.has("clientReview") ? 1 : 0);
        flags.addProperty("IsFiscalizationAllowed", "COMPLETED".equals(status) && !order.has("fiscalized") ? 1 : 0);
        flags.addProperty("IsReopenAvailable", "CANCELLED".equals(status) ? 1 : 0);
        flags.addProperty("IsFeedbackAvailable", isDrivers(order, d) ? 1 : 0);
        o.add("Flags", flags);
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", o);
        return StubResponse.ok(body);
    }

    /** ReopenOrder?ID=: the driver's cancelled order is the driver's again (ACCEPTED); answers a JSON string. */
    static StubResponse reopenOrder(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("ID"));
        if (order == null) return notDriversOrder(request, state);
        if (!"CANCELLED".equals(str(order, "status"))) return StubResponse.error(409, "Only a cancelled order can be reopened");
        order.addProperty("status", "ACCEPTED");
        return StubResponse.ok(new JsonPrimitive("Order " + str(order, "id") + " reopened"));
    }

    // ---- order states

    /** OrderAccept?ID=: a free order becomes the driver's (status ACCEPTED); answers a JSON string. */
    static StubResponse acceptOrder(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject order = order(state, request.param("ID"));
        if (order == null) return StubResponse.error(404, "No such order");
        if (!isFree(order) && !isDrivers(order, d)) return StubResponse.error(409, "The order is taken by another driver");
        order.addProperty("driverId", d.id);
        order.addProperty("status", "ACCEPTED");
        return StubResponse.ok(new JsonPrimitive("Order " + str(order, "id") + " accepted"));
    }

    /** StartDrive?ID=: the driver's order goes to DRIVE; {s, m, VoiceUrl}. */
    static StubResponse startDrive(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("ID"));
        if (order == null) return notDriversOrder(request, state);
        order.addProperty("status", "DRIVE");
        JsonObject body = StubResponse.envelope(true, "Drive to " + str(order, "to"));
        body.add("VoiceUrl", order.get("voiceUrl"));
        return StubResponse.ok(body);
    }

    /** {@code api/v1/order/{id}/state/{code}}: the driver's order takes the code as its status. */
    static StubResponse setState(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        String code = request.var("code");
        order.addProperty("status", code);
        return StubResponse.ok(StubResponse.envelope(true, "Order " + str(order, "id") + ": " + code));
    }

    /** {@code api/v1/order/{id}/arrival-time/expired}: {s, AppBarText}. */
    static StubResponse arrivalExpired(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        order.addProperty("arrivalExpired", true);
        JsonObject body = StubResponse.envelope(true, null);
        body.addProperty("AppBarText", "You are late for " + str(order, "from"));
        return StubResponse.ok(body);
    }

    // ---- cancels

    /** {@code api/v2/order/{id}/cancel} body {type, comment}, {@code auto=1} for an automatic cancel. */
    static StubResponse cancelWithType(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        cancelled(order, request.string("type"), request.string("comment"), "1".equals(request.param("auto")));
        return StubResponse.ok(StubResponse.envelope(true, "Order " + str(order, "id") + " cancelled"));
    }

    /** {@code api/v1/next-order/{id}/cancel} body {Type, Comment, Latitude, Longitude}. */
    static StubResponse cancelNextOrder(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        cancelled(order, request.string("Type"), request.string("Comment"), false);
        return StubResponse.ok(StubResponse.envelope(true, "Next order " + str(order, "id") + " cancelled"));
    }

    /** Cancel?order=[&type=&comment=]: answers a JSON string; a reason the order can't be cancelled with is refused (OrderOptionsRoutes). */
    static StubResponse cancel(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("order"));
        if (order == null) return notDriversOrder(request, state);
        String refusal = OrderOptionsRoutes.cancelRefusal(state, order, request.param("type"), request.param("comment"));
        if (refusal != null) return StubResponse.ok(StubResponse.envelope(false, refusal));
        cancelled(order, request.param("type"), request.param("comment"), false);
        return StubResponse.ok(new JsonPrimitive("Order " + str(order, "id") + " cancelled"));
    }

    /**
     * CancelOrderRequest?orderId=: for a free order the driver asked for, the driver's request is
     * withdrawn; for the driver's own order, the driver asks the dispatcher to cancel (the order keeps its state).
     */
    static StubResponse cancelRequest(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        JsonObject requested = order(state, request.param("orderId"));
        if (d != null && requested != null && isFree(requested) && requestedBy(requested, d)) {
            JsonArray requests = requested.getAsJsonArray("requests");
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).getAsInt() == d.id) requests.remove(i);
            }
            return StubResponse.ok(StubResponse.envelope(true, "Request for order " + str(requested, "id") + " withdrawn"));
        }
        JsonObject order = driversOrder(request, state, request.param("orderId"));
        if (order == null) return notDriversOrder(request, state);
        order.addProperty("cancelRequested", true);
        return StubResponse.ok(StubResponse.envelope(true, "The dispatcher got your request to cancel"));
    }

    private static void cancelled(JsonObject order, String type, String comment, boolean auto) {
        order.addProperty("status", "CANCELLED");
        if (type != null) order.addProperty("cancelType", type);
        if (comment != null) order.addProperty("cancelComment", comment);
        if (auto) order.addProperty("autoCancel", true);
    }

    // ---- other order actions

    /** Fiscalize?orderId=: the receipt of a completed order. */
    static StubResponse fiscalize(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("orderId"));
        if (order == null) return notDriversOrder(request, state);
        order.addProperty("fiscalized", true);
        return StubResponse.ok(StubResponse.envelope(true, "Receipt sent for " + money(order)));
    }

    /**
     * OrderReview?orderId=&like=1|0[&keys=][&comment=]: the driver rates the client of the order.
     * Stored on the order; an empty d means saved, a text d is a message (the client is already rated).
     */
    static StubResponse orderReview(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("orderId"));
        if (order == null) return notDriversOrder(request, state);
        String like = request.param("like");
        if (!"0".equals(like) && !"1".equals(like)) return StubResponse.error(400, "The rating must be 0 or 1");
        if (order.has("clientReview")) {
            JsonObject body = StubResponse.envelope(true, null);
            body.addProperty("d", "You have already rated the client of order " + str(order, "id"));
            return StubResponse.ok(body);
        }
        JsonObject review = new JsonObject();
        review.addProperty("like", Integer.parseInt(like));
        if (request.param("keys") != null) review.addProperty("keys", request.param("keys"));
        if (request.param("comment") != null) review.addProperty("comment", request.param("comment"));
        order.add("clientReview", review);
        return StubResponse.ok(StubResponse.envelope(true, null));
    }

    /** Callback?order=: asks the dispatcher to call the driver back; answers a JSON string. */
    static StubResponse callback(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("order"));
        if (order == null) return notDriversOrder(request, state);
        return StubResponse.ok(new JsonPrimitive("The dispatcher will call you about order " + str(order, "id")));
    }

    /** WaitClient: how long the driver has waited at the current order's pickup; a JSON string. */
    static StubResponse waitClient(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject order = currentOrder(state, d);
        if (order == null) return StubResponse.ok(new JsonPrimitive("No current order"));
        order.addProperty("status", "WAIT");
        return StubResponse.ok(new JsonPrimitive("Waiting for " + str(order, "clientName") + " at " + str(order, "from")));
    }

    /** DriveWait?ID=: a paid stop during the drive; a JSON string. */
    static StubResponse driveWait(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("ID"));
        if (order == null) return notDriversOrder(request, state);
        order.addProperty("status", "DRIVE_WAIT");
        return StubResponse.ok(new JsonPrimitive("Paid stop started for order " + str(order, "id")));
    }

    /**
     * A call to the client of an order: path {id}/{clientId}, or orderId (query or body) with the
     * order's client, or the body {type, destination, orderId} of api/call/v2/client.
     */
    static StubResponse callClient(StubRequest request, StubState state) {
        String id = request.var("id") != null ? request.var("id") : request.string("orderId");
        JsonObject order = driversOrder(request, state, id);
        if (order == null) return notDriversOrder(request, state);
        String destination = request.var("clientId") != null ? request.var("clientId") : request.string("destination");
        JsonObject client = client(order, destination);
        if (client == null) return StubResponse.error(404, "No such client");
        String via = "SIP_CALL".equals(request.string("type")) ? " over SIP" : "";
        return StubResponse.ok(StubResponse.envelope(true, "Calling " + str(client, "name") + ", " + str(client, "phone") + via));
    }

    /**
     * api/call/v2/available-types?orderId=&sipactive=&sim=: {s, callTypes:[{title, clientId, methods:[{type, name, phone,
     * description}]}]}, one type a client of the order (clientId: its number in the order, from 1); a SIP call (placed by
     * the server, blank phone) first when SIP is active, then the client's phone to dial.
     */
    static StubResponse callTypes(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.param("orderId"));
        if (order == null) return notDriversOrder(request, state);
        JsonArray types = new JsonArray();
        java.util.List<JsonObject> clients = clients(order);
        for (int i = 0; i < clients.size(); i++) {
            JsonObject client = clients.get(i);
            JsonObject t = new JsonObject();
            t.addProperty("title", str(client, "name"));
            t.addProperty("clientId", i + 1);
            JsonArray methods = new JsonArray();
            if ("1".equals(request.param("sipactive"))) methods.add(callMethod("SIP_CALL", "Call over the internet", ""));
            methods.add(callMethod("DIRECT_CALL", "Phone", str(client, "phone")));
            t.add("methods", methods);
            types.add(t);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("callTypes", types);
        return StubResponse.ok(body);
    }

    // ---- shared intercity

    /**
     * The session driver's shared intercity trips (path invented: no request of the app names the list):
     * {s, orders:[{id, from, to, date?, seats?, passengers, price?, status}]}, the newest first.
     */
    static StubResponse intercityOrders(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonArray list = new JsonArray();
        for (int i = state.orders.size() - 1; i >= 0; i--) {
            JsonObject o = state.orders.get(i);
            if (!o.has("sharedIntercity") || !o.has("driverId") || o.get("driverId").getAsLong() != d.id) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", o.get("id").getAsLong());
            t.addProperty("from", o.has("FromAddress") ? str(o, "FromAddress") : str(o, "from"));
            if (o.has("to")) t.addProperty("to", str(o, "to"));
            if (o.has("StartTime")) t.addProperty("date", tripDate(o.get("StartTime")));
            else if (o.has("date")) t.addProperty("date", str(o, "date"));
            if (o.has("SeatingNumber")) t.addProperty("seats", o.get("SeatingNumber").getAsInt());
            t.addProperty("passengers", o.has("clients") ? o.getAsJsonArray("clients").size() : 0);
            if (o.has("price")) t.addProperty("price", o.get("price").getAsLong());
            t.addProperty("status", o.has("status") ? str(o, "status") : "NEW");
            list.add(t);
        }
        JsonObject body = StubResponse.envelope(true, null);
        body.add("orders", list);
        return StubResponse.ok(body);
    }

    /** A trip's start as the list shows it: seconds (as the trip form sends them) become "dd.MM.yyyy HH:mm"; a text stays. */
    private static String tripDate(JsonElement start) {
        if (!start.isJsonPrimitive() || !start.getAsJsonPrimitive().isNumber()) return start.getAsString();
        return java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
                .format(java.time.Instant.ofEpochSecond(start.getAsLong()).atZone(java.time.ZoneId.systemDefault()));
    }

    /** Removes a passenger from the driver's trip. */
    static StubResponse removePassenger(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        JsonObject client = client(order, request.var("clientId"));
        if (client == null || !order.has("clients")) return StubResponse.error(404, "No such passenger");
        order.getAsJsonArray("clients").remove(client);
        return StubResponse.ok(StubResponse.envelope(true, str(client, "name") + " removed from the trip"));
    }

    /**
     * One trip of the driver with its passengers (path invented): {s, Order:{Id, Status, From, To, FromAddress?,
     * StartTime?, EndTime?, SeatingNumber?, Comment?, Price?, Clients:[{Id, Name, Phone}]}}.
     */
    static StubResponse intercityOrder(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        JsonObject trip = new JsonObject();
        trip.add("Id", order.get("id"));
        trip.addProperty("Status", order.has("status") ? str(order, "status") : "NEW");
        if (order.has("from")) trip.add("From", order.get("from"));
        if (order.has("to")) trip.add("To", order.get("to"));
        if (order.has("price")) trip.add("Price", order.get("price"));
        for (String name : TRIP_FIELDS) {
            if (order.has(name) && !order.get(name).isJsonNull()) trip.add(name, order.get(name));
        }
        JsonArray clients = new JsonArray();
        if (order.has("clients")) {
            for (JsonElement e : order.getAsJsonArray("clients")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject client = new JsonObject();
                client.add("Id", c.get("id"));
                client.addProperty("Name", str(c, "name"));
                client.addProperty("Phone", str(c, "phone"));
                clients.add(client);
            }
        }
        trip.add("Clients", clients);
        JsonObject body = StubResponse.envelope(true, null);
        body.add("Order", trip);
        return StubResponse.ok(body);
    }

    /** start, start-point/arrive, start-drive: the trip's stage is the last part of the path. */
    static StubResponse intercityStage(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        String stage = request.path.substring(request.path.indexOf("/order/") + 7);
        stage = stage.substring(stage.indexOf('/') + 1);
        String status = stage.equals("start") ? "START" : stage.equals("start-point/arrive") ? "IN_PLACE" : "DRIVE";
        order.addProperty("status", status);
        return StubResponse.ok(StubResponse.envelope(true, "Trip " + str(order, "id") + ": " + status));
    }

    /** The create form (blank) or the edit form of the driver's trip: {s, <field>:{Value, ReadOnly, Range}}. */
    static StubResponse intercityForm(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not logged in");
        JsonObject order = null;
        if (request.var("id") != null) {
            order = driversOrder(request, state, request.var("id"));
            if (order == null) return notDriversOrder(request, state);
        }
        JsonObject body = StubResponse.envelope(true, null);
        boolean started = order != null && order.has("status") && !"NEW".equals(str(order, "status"));
        for (String name : TRIP_FIELDS) {
            JsonObject field = new JsonObject();
            if (order != null && order.has(name)) field.add("Value", order.get(name));
            // Once a trip has started, only the comment may change.
            field.addProperty("ReadOnly", started && !name.equals("Comment"));
            if (name.equals("SeatingNumber")) {
                JsonObject range = new JsonObject();
                range.addProperty("Min", 1);
                range.addProperty("Max", 8);
                field.add("Range", range);
            }
            body.add(name, field);
        }
        return StubResponse.ok(body);
    }

    /** Creates a trip of the driver from the request's fields: {s, m, OrderId}. */
    static StubResponse intercityCreate(StubRequest request, StubState state) {
        StubState.Driver d = driver(request, state);
        if (d == null) return StubResponse.error(401, "Not logged in");
        String refused = checkTrip(request);
        if (refused != null) return StubResponse.ok(StubResponse.envelope(false, refused));
        long id = 1;
        for (JsonObject o : state.orders) id = Math.max(id, o.get("id").getAsLong() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("sharedIntercity", true);
        order.addProperty("driverId", d.id);
        order.addProperty("status", "NEW");
        order.add("clients", new JsonArray());
        copyTrip(request, order);
        state.orders.add(order);
        JsonObject body = StubResponse.envelope(true, "Trip created");
        body.addProperty("OrderId", id);
        return StubResponse.ok(body);
    }

    static StubResponse intercityEdit(StubRequest request, StubState state) {
        JsonObject order = driversOrder(request, state, request.var("id"));
        if (order == null) return notDriversOrder(request, state);
        String refused = checkTrip(request);
        if (refused != null) return StubResponse.ok(StubResponse.envelope(false, refused));
        copyTrip(request, order);
        return StubResponse.ok(StubResponse.envelope(true, "Trip saved"));
    }

    private static String checkTrip(StubRequest request) {
        if (request.string("FromAddress") == null || request.string("FromAddress").isBlank()) return "Enter the departure address";
        Integer seats = request.integer("SeatingNumber");
        if (seats != null && (seats < 1 || seats > 8)) return "From 1 to 8 seats";
        return null;
    }

    private static void copyTrip(StubRequest request, JsonObject order) {
        for (String name : TRIP_FIELDS) {
            JsonElement value = request.find(name);
            if (value != null) order.add(name, value);
        }
        if (order.has("FromAddress")) order.add("from", order.get("FromAddress"));
        // The last recipient address is where the trip ends.
        JsonElement recipients = order.get("Recipients");
        if (recipients != null && recipients.isJsonArray() && recipients.getAsJsonArray().size() > 0) {
            JsonArray list = recipients.getAsJsonArray();
            order.add("to", list.get(list.size() - 1));
        }
    }

    // ---- state helpers

    private static StubState.Driver driver(StubRequest request, StubState state) {
        return state.driverByToken(request.token());
    }

    static JsonObject order(StubState state, String id) {
        if (id == null) return null;
        for (JsonObject o : state.orders) {
            if (id.equals(str(o, "id"))) return o;
        }
        return null;
    }

    /** The order of that id when it is the session driver's, else null. */
    private static JsonObject driversOrder(StubRequest request, StubState state, String id) {
        StubState.Driver d = driver(request, state);
        JsonObject order = order(state, id);
        return d != null && order != null && isDrivers(order, d) ? order : null;
    }

    /** Why driversOrder found nothing: no session (401), or no such order of the driver (404). */
    private static StubResponse notDriversOrder(StubRequest request, StubState state) {
        if (driver(request, state) == null) return StubResponse.error(401, "Not logged in");
        return StubResponse.error(404, "No such order of yours");
    }

    /** The driver's order that is neither completed nor cancelled. */
    static JsonObject currentOrder(StubState state, StubState.Driver d) {
        for (JsonObject o : state.orders) {
            String status = str(o, "status");
            if (isDrivers(o, d) && !"CANCELLED".equals(status) && !"COMPLETED".equals(status)) return o;
        }
        return null;
    }

    static boolean isFree(JsonObject order) {
        return !order.has("driverId") || order.get("driverId").isJsonNull();
    }

    /** Whether the driver asked for the (free) order: its list "requests" holds the driver's id. */
    static boolean requestedBy(JsonObject order, StubState.Driver d) {
        if (!order.has("requests")) return false;
        for (JsonElement e : order.getAsJsonArray("requests")) {
            if (e.getAsInt() == d.id) return true;
        }
        return false;
    }

    static boolean isDrivers(JsonObject order, StubState.Driver d) {
        return !isFree(order) && order.get("driverId").getAsInt() == d.id;
    }

    /** The order's clients: its list "clients", else one made of clientId/clientName/clientPhone. */
    private static java.util.List<JsonObject> clients(JsonObject order) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        if (order.has("clients")) {
            for (JsonElement e : order.getAsJsonArray("clients")) result.add(e.getAsJsonObject());
        } else if (order.has("clientId")) {
            JsonObject c = new JsonObject();
            c.add("id", order.get("clientId"));
            c.add("name", order.get("clientName"));
            c.add("phone", order.get("clientPhone"));
            result.add(c);
        }
        return result;
    }

    /** The client of that id (or of that number in the order, from 1, as the call types name them), or the first client when no id is given. */
    private static JsonObject client(JsonObject order, String clientId) {
        java.util.List<JsonObject> clients = clients(order);
        for (int i = 0; i < clients.size(); i++) {
            JsonObject c = clients.get(i);
            if (clientId == null || clientId.isBlank() || clientId.equals(str(c, "id")) || clientId.equals(String.valueOf(i + 1))) return c;
        }
        return null;
    }

    private static JsonObject callMethod(String type, String name, String phone) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("name", name);
        m.addProperty("phone", phone);
        return m;
    }

    private static String money(JsonObject order) {
        return order.has("price") ? order.get("price").getAsString() : "0";
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
