// Stand-in for the app's backend (which can't be had): the dialog a server answer may carry.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The seed's {@code dialogs} name api paths whose answers carry a dialog: the screen to open
 * ({@code Redirect: {Url, Extras}}) and a push to show ({@code UniversalDialog}), on the answer's
 * own envelope.
 */
final class Dialogs {
    private Dialogs() {
    }

    /** A url without "://" is a page of the host that answered. */
    static StubResponse attach(StubState state, StubRequest request, StubResponse response) {
        JsonObject dialog = state.dialogs.get(request.path);
        if (dialog == null || response.bytes != null || !response.body.startsWith("{")) return response;
        JsonElement parsed = JsonParser.parseString(response.body);
        JsonObject body = parsed.getAsJsonObject();
        if (dialog.has("url")) {
            JsonObject redirect = new JsonObject();
            String url = dialog.get("url").getAsString();
            redirect.addProperty("Url", url.contains("://") ? url : state.baseUrl(request.host) + url);
            if (dialog.has("extras")) redirect.add("Extras", dialog.get("extras"));
            body.add("Redirect", redirect);
        }
        if (dialog.has("push")) body.add("UniversalDialog", dialog.get("push"));
        StubResponse answer = StubResponse.json(response.status, body);
        response.headers.forEach(answer.headers::putIfAbsent);
        return answer;
    }
}
