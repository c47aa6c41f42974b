/*
 * Builds volume objects on a CoreModule, each behind a kotlin Lazy. An AudioVolumePreference over
 * the preferences store and a SoundVolumeStore over the cache store are created once. That same
 * pair goes to VolumeProvider, VolumeRepository and FloatRepository. Public getters return the
 * Lazies, so building any consumer also builds whichever store does not exist yet.
 */
package app.sound2;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeModule {

    private final CoreModule coreModule;
    private final Lazy volumeController;
    /**
     * SoundFeatureModule and SoundPlaybackModule cast volumeState's value to VolumeProvider, so
     * its factory must keep returning that type.
     */
    private final Lazy volumeState;
    private final Lazy soundPlayerState;
    /**
     * audioManagerHolder holds the AudioVolumePreference and ringerModeHolder holds the
     * SoundVolumeStore.
     */
    private final Lazy audioManagerHolder;
    private final Lazy ringerModeHolder;

    public VolumeModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.volumeController = LazyKt.lazy(() -> createVolumeController(VolumeModule.this));
        this.volumeState = LazyKt.lazy(() -> createVolumeState(VolumeModule.this));
        this.soundPlayerState = LazyKt.lazy(() -> createSoundPlayerState(VolumeModule.this));
        this.audioManagerHolder = LazyKt.lazy(() -> createAudioManagerHolder(VolumeModule.this));
        this.ringerModeHolder = LazyKt.lazy(() -> createRingerModeHolder(VolumeModule.this));
    }

    /**
     * Both stores are private and built once, so the three consumers share the same pair of
     * instances.
     */
    private final AudioVolumePreference getAudioManagerHolder() {
        return (AudioVolumePreference) this.audioManagerHolder.getValue();
    }

    private final SoundVolumeStore getRingerModeHolder() {
        return (SoundVolumeStore) this.ringerModeHolder.getValue();
    }

    private static final VolumeProvider createVolumeState(VolumeModule $this) {
        return new VolumeProvider($this.getAudioManagerHolder(), $this.getRingerModeHolder());
    }

    private static final AudioVolumePreference createAudioManagerHolder(VolumeModule $this) {
        return new AudioVolumePreference($this.coreModule.getPreferencesStore());
    }

    private static final SoundVolumeStore createRingerModeHolder(VolumeModule $this) {
        return new SoundVolumeStore($this.coreModule.getCacheStore());
    }

    private static final VolumeRepository createVolumeController(VolumeModule $this) {
        return new VolumeRepository($this.getAudioManagerHolder(), $this.getRingerModeHolder());
    }

    private static final FloatRepository createSoundPlayerState(VolumeModule $this) {
        return new FloatRepository($this.getAudioManagerHolder(), $this.getRingerModeHolder());
    }

    public final Lazy getVolumeState() {
        return this.volumeState;
    }

    public final Lazy getVolumeController() {
        return this.volumeController;
    }

    public final Lazy getSoundPlayerState() {
        return this.soundPlayerState;
    }
}
