/*
 * Wraps one SoundPlayer and exposes only its stop call, so callers can halt playback without
 * reaching the rest of the player.
 */
package app.sound2;

import hy.SoundPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class SoundPlayerHolder {

    private final SoundPlayer soundPlayer;

    public SoundPlayerHolder(SoundPlayer soundPlayer) {
        Intrinsics.checkNotNullParameter(soundPlayer, "soundPlayer");
        this.soundPlayer = soundPlayer;
    }

    public final void stopSound() {
        this.soundPlayer.stop();
    }
}
