/*
 * Wraps a non-null SoundPlayer2 passed in at construction, keeping it in a private final field.
 */
package app.sound2;

import hy.SoundPlayer2;

import kotlin.jvm.internal.Intrinsics;

public final class VoicePlayerHolder {

    private final SoundPlayer2 voicePlayer;

    public VoicePlayerHolder(SoundPlayer2 voicePlayer) {
        Intrinsics.checkNotNullParameter(voicePlayer, "voicePlayer");
        this.voicePlayer = voicePlayer;
    }
}
