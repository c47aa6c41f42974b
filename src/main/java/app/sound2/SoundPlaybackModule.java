/*
 * Wires three playback objects around the MediaAppModule's single SoundPlayer, each behind a
 * kotlin Lazy. SoundPlayerHolder only stops the player. SoundPlayerUriApplier pairs the player
 * with a GetSoundUri. PlayAlertSound combines the player with a MemoryFlag, a GetSoundUri, the
 * stream type and volume providers and a VibrationStarter, each pulled from another module's Lazy.
 * Getters return the Lazies, so nothing is built until a caller reads a value.
 */
package app.sound2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SoundPlaybackModule {

    private final MediaAppModule mediaAppModule;
    private final CallModule callModule;
    /**
     * The field names differ from the types: soundUriModule is a VoiceMediaModule and
     * vibrationModule is a CallComponent.
     */
    private final VoiceMediaModule soundUriModule;
    private final SoundStreamModule soundStreamModule;
    private final VolumeModule volumeModule;
    private final CallComponent vibrationModule;
    private final Lazy voicePlayback;
    private final Lazy ringtonePlayback;
    private final Lazy playbackLogic;

    public SoundPlaybackModule(MediaAppModule mediaAppModule, CallModule callModule, VoiceMediaModule soundUriModule, SoundStreamModule soundStreamModule, VolumeModule volumeModule, CallComponent vibrationModule) {
        Intrinsics.checkNotNullParameter(mediaAppModule, "mediaAppModule");
        Intrinsics.checkNotNullParameter(callModule, "callModule");
        Intrinsics.checkNotNullParameter(soundUriModule, "soundUriModule");
        Intrinsics.checkNotNullParameter(soundStreamModule, "soundStreamModule");
        Intrinsics.checkNotNullParameter(volumeModule, "volumeModule");
        Intrinsics.checkNotNullParameter(vibrationModule, "vibrationModule");
        this.mediaAppModule = mediaAppModule;
        this.callModule = callModule;
        this.soundUriModule = soundUriModule;
        this.soundStreamModule = soundStreamModule;
        this.volumeModule = volumeModule;
        this.vibrationModule = vibrationModule;
        this.voicePlayback = LazyKt.lazy(() -> createVoicePlayback(SoundPlaybackModule.this));
        this.ringtonePlayback = LazyKt.lazy(() -> createRingtonePlayback(SoundPlaybackModule.this));
        this.playbackLogic = LazyKt.lazy(() -> createPlaybackLogic(SoundPlaybackModule.this));
    }

    private static final SoundPlayerHolder createVoicePlayback(SoundPlaybackModule $this) {
        // All three objects get the same SoundPlayer instance, so stopping through the holder acts
        // on the player the other two use.
        return new SoundPlayerHolder($this.mediaAppModule.getSoundPlayer());
    }

    private static final SoundPlayerUriApplier createRingtonePlayback(SoundPlaybackModule $this) {
        // Reading the VoiceMediaModule's Lazy here builds its GetSoundUri if it does not exist
        // yet.
        return new SoundPlayerUriApplier((GetSoundUri) $this.soundUriModule.getCallVolumeStore().getValue(), $this.mediaAppModule.getSoundPlayer());
    }

    private static final PlayAlertSound createPlaybackLogic(SoundPlaybackModule $this) {
        // Building this forces five Lazies from five other modules plus the shared SoundPlayer; an
        // exception from any of those factories comes out of this Lazy's getValue.
        return new PlayAlertSound((MemoryFlag) $this.callModule.getVoiceEnabledChecker().getValue(), (GetSoundUri) $this.soundUriModule.getCallVolumeStore().getValue(), (AudioStreamTypeProvider) $this.soundStreamModule.getStreamState().getValue(), (VolumeProvider) $this.volumeModule.getVolumeState().getValue(), (VibrationStarter) $this.vibrationModule.getCallService().getValue(), $this.mediaAppModule.getSoundPlayer());
    }

    public final Lazy getVoicePlayback() {
        return this.voicePlayback;
    }

    public final Lazy getRingtonePlayback() {
        return this.ringtonePlayback;
    }

    public final Lazy getPlaybackLogic() {
        return this.playbackLogic;
    }
}
