// Stand-in for the app's backend (which can't be had): the app's settings the settings screen's language list reads.
// "Settings" is an invented name: the code names only its body and answer (SettingsBody, Settings).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LangRoutes {
    private LangRoutes() {
    }

    static void register(Router router) {
        router.post("Settings", LangRoutes::settings);
    }

    /**
     * Method Settings (no session), body {locale, applicationSettings}: {s, d:{DefaultLocale, Locales}}, the seed's
     * languages; the default one is the language the body names when the server has it, else the first.
     */
    static StubResponse settings(StubRequest request, StubState state) {
        String locale = request.string("locale");
        JsonArray locales = new JsonArray();
        JsonObject chosen = state.languages.isEmpty() ? null : state.languages.get(0);
        for (JsonObject language : state.languages) {
            locales.add(language.deepCopy());
            if (language.get("ServerCode").getAsString().equals(locale)) chosen = language;
        }
        JsonObject data = new JsonObject();
        if (chosen != null) data.add("DefaultLocale", chosen.deepCopy());
        data.add("Locales", locales);
        JsonObject body = StubResponse.envelope(true, null);
        body.add("d", data);
        return StubResponse.ok(body);
    }
}
