// Stand-in for the app's backend (which can't be had): the driver's support requests and their chat, and one message of the administration.
// Invented request names (the code names none): CreateFeedback, GetFeedback, GetFeedbackMessages, SendFeedbackMessage, GetAdmMessage.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The driver is the one of the session (header X-Driver-Token); requests answer {s, m, d}. A request
 * goes to the driver's own organization (-1: the organization is left to the server, which takes the
 * driver's) and has one of its types, or none (-1). Support answers each message of a request whose
 * type has an answer in the seed with that answer. Requests last for the run; messages are listed
 * newest first. A message of the administration is an announcement of the driver's organization.
 */
final class SupportRoutes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    private SupportRoutes() {
    }

    static void register(Router router) {
        router.get("CreateFeedback", SupportRoutes::create);
        router.get("GetFeedback", SupportRoutes::feedback);
        router.get("GetFeedbackMessages", SupportRoutes::messages);
        router.get("SendFeedbackMessage", SupportRoutes::send);
        router.get("GetAdmMessage", SupportRoutes::admMessage);
    }

    /** A new request of OrganizationID and TypeID; d is its id. */
    static StubResponse create(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        long organizationId = number(request.param("OrganizationID"));
        if (organizationId == -1) organizationId = d.baseId;
        if (organizationId != d.baseId) return refused("Unknown organization");
        long typeId = number(request.param("TypeID"));
        JsonObject type = null;
        for (JsonObject t : state.feedbackTypes) {
            if (t.get("id").getAsLong() == typeId && t.get("organizationId").getAsLong() == organizationId) type = t;
        }
        if (typeId != -1 && type == null) return refused("Unknown request type");
        synchronized (state.feedbacks) {
            JsonObject f = new JsonObject();
            f.addProperty("id", state.feedbacks.size() + 1);
            f.addProperty("driverId", d.id);
            f.addProperty("organizationId", organizationId);
            f.addProperty("typeId", typeId);
            f.addProperty("typeName", type != null ? type.get("name").getAsString() : "");
            f.addProperty("answer", type != null && type.has("answer") ? type.get("answer").getAsString() : null);
            f.addProperty("appVersion", request.param("AppVersion"));
            f.addProperty("device", request.param("Device"));
            f.add("messages", new JsonArray());
            state.feedbacks.add(f);
            return data(f.get("id").deepCopy());
        }
    }

    /** The request of ID with its organization and messages. */
    static StubResponse feedback(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject f = find(state, d, request.param("ID"));
        if (f == null) return refused("Unknown request");
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("typeName", f.get("typeName"));
        JsonObject organization = new JsonObject();
        organization.add("id", f.get("organizationId"));
        for (StubState.Base b : state.bases) {
            if (b.id == f.get("organizationId").getAsInt()) organization.addProperty("name", b.name);
        }
        o.add("organization", organization);
        o.add("messages", newestFirst(f));
        o.addProperty("isClosed", false);
        o.addProperty("isLocked", false);
        o.addProperty("canAttachOrder", canAttachOrder(state, f));
        return data(o);
    }

    static StubResponse messages(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject f = find(state, d, request.param("FeedbackID"));
        if (f == null) return refused("Unknown request");
        return data(newestFirst(f));
    }

    /** The driver's Message in the request FeedbackID (with the past order OrderID), then support's answer where its type has one. */
    static StubResponse send(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        JsonObject f = find(state, d, request.param("FeedbackID"));
        if (f == null) return refused("Unknown request");
        String message = request.param("Message");
        if (message == null || message.trim().isEmpty()) return refused("Write a message");
        JsonObject order = null;
        if (request.param("OrderID") != null) {
            order = HistoryRoutes.attached(state, d, request.param("OrderID"));
            if (order == null || !canAttachOrder(state, f)) return refused("This order can't be attached");
        }
        synchronized (state.feedbacks) {
            JsonArray messages = f.getAsJsonArray("messages");
            messages.add(message(messages.size() + 1, message.trim(), false));
            if (order != null) messages.get(messages.size() - 1).getAsJsonObject().add("order", order);
            if (!f.get("answer").isJsonNull()) {
                messages.add(message(messages.size() + 1, f.get("answer").getAsString(), true));
            }
        }
        return data(null);
    }

    /**
     * The administration's message ID: an announcement of the driver's organization ({ID, Text,
     * Date}), read by the driver from now on.
     */
    static StubResponse admMessage(StubRequest request, StubState state) {
        StubState.Driver d = state.driverByToken(request.token());
        if (d == null) return StubResponse.error(401, "Not authorized");
        String id = request.param("ID");
        for (JsonObject a : state.announcements) {
            if (!a.get("id").getAsString().equals(id) || !a.get("organizationId").getAsString().equals(String.valueOf(d.baseId))) continue;
            JsonArray readBy = a.has("readBy") ? a.getAsJsonArray("readBy") : new JsonArray();
            if (!readBy.contains(new com.google.gson.JsonPrimitive(d.id))) readBy.add(d.id);
            a.add("readBy", readBy);
            JsonObject o = new JsonObject();
            o.addProperty("ID", id);
            o.add("Text", a.get("text"));
            o.add("Date", a.get("date"));
            return data(o);
        }
        return refused("No message " + id);
    }

    /** Whether the request's type (seed feedbackTypes, "canAttachOrder") takes a past order with a message. */
    private static boolean canAttachOrder(StubState state, JsonObject f) {
        for (JsonObject t : state.feedbackTypes) {
            if (t.get("id").getAsLong() == f.get("typeId").getAsLong()) return t.has("canAttachOrder") && t.get("canAttachOrder").getAsBoolean();
        }
        return false;
    }

    private static JsonObject find(StubState state, StubState.Driver d, String id) {
        synchronized (state.feedbacks) {
            for (JsonObject f : state.feedbacks) {
                if (String.valueOf(f.get("id").getAsLong()).equals(id) && f.get("driverId").getAsInt() == d.id) return f;
            }
        }
        return null;
    }

    private static JsonArray newestFirst(JsonObject f) {
        JsonArray messages = f.getAsJsonArray("messages");
        JsonArray list = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) list.add(messages.get(i));
        return list;
    }

    private static JsonObject message(int id, String text, boolean answer) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("message", text);
        m.addProperty("isAnswer", answer);
        m.addProperty("date", LocalDateTime.now().format(DATE));
        return m;
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return -2;
        }
    }

    private static StubResponse refused(String message) {
        return StubResponse.ok(StubResponse.envelope(false, message));
    }

    private static StubResponse data(com.google.gson.JsonElement d) {
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", d);
        return StubResponse.ok(body);
    }
}
