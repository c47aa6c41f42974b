// Stand-in for the app's backend (which can't be had): the voice prompts' sound files, whose URLs the completion's
// price answer names (GetOrderPrice's SoundPath, the seed order's completeVoiceUrl). Invented path: voice/NAME.
package server;

import java.nio.charset.StandardCharsets;

/** {@code GET voice/{name}}: the prompt's bytes (an MP3 stand-in made from its name). */
public final class VoiceRoutes {
    private VoiceRoutes() {
    }

    static void register(Router router) {
        router.get("voice/{name}", (request, state) -> StubResponse.bytes(200, prompt(request.var("name")), "audio/mpeg"));
    }

    /** The bytes served for a prompt: an ID3 tag naming it, then silent MPEG frame headers. */
    public static byte[] prompt(String name) {
        byte[] tag = ("ID3\u0003\u0000\u0000" + name).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[tag.length + 64];
        System.arraycopy(tag, 0, data, 0, tag.length);
        for (int i = tag.length; i + 1 < data.length; i += 4) {
            data[i] = (byte) 0xFF;
            data[i + 1] = (byte) 0xFB;
        }
        return data;
    }
}
