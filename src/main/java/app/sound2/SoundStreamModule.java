/*
 * Builds stream-type objects on a CoreModule, each behind a kotlin Lazy. An AudioStreamTypeStore
 * over the preferences store and a SoundStreamStore over the cache store are created once. That
 * same pair is passed to AudioStreamTypeProvider, CachedSettingsRepository and
 * ItemClearRepository. Public getters return the Lazies, so building one consumer also builds any
 * store not yet created.
 */
package app.sound2;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SoundStreamModule {

    private final CoreModule coreModule;
    private final Lazy playbackFacade;
    /**
     * streamState yields an AudioStreamTypeProvider. SoundFeatureModule and SoundPlaybackModule
     * cast its value to that type, so changing the factory's return type breaks them.
     */
    private final Lazy streamState;
    /**
     * soundUriSource holds an ItemClearRepository, and playbackFacade holds a
     * CachedSettingsRepository.
     */
    private final Lazy soundUriSource;
    private final Lazy settingsStore;
    private final Lazy streamStore;

    public SoundStreamModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.playbackFacade = LazyKt.lazy(() -> createPlaybackFacade(SoundStreamModule.this));
        this.streamState = LazyKt.lazy(() -> createStreamState(SoundStreamModule.this));
        this.soundUriSource = LazyKt.lazy(() -> createSoundUriSource(SoundStreamModule.this));
        this.settingsStore = LazyKt.lazy(() -> createSettingsStore(SoundStreamModule.this));
        this.streamStore = LazyKt.lazy(() -> createStreamStore(SoundStreamModule.this));
    }

    /**
     * The two stores are built on first use through these accessors, so all three consumers share
     * one instance of each.
     */
    private final AudioStreamTypeStore getSettingsStore() {
        return (AudioStreamTypeStore) this.settingsStore.getValue();
    }

    private final SoundStreamStore getStreamStore() {
        return (SoundStreamStore) this.streamStore.getValue();
    }

    private static final AudioStreamTypeProvider createStreamState(SoundStreamModule $this) {
        return new AudioStreamTypeProvider($this.getSettingsStore(), $this.getStreamStore());
    }

    private static final AudioStreamTypeStore createSettingsStore(SoundStreamModule $this) {
        return new AudioStreamTypeStore($this.coreModule.getPreferencesStore());
    }

    private static final SoundStreamStore createStreamStore(SoundStreamModule $this) {
        // SoundStreamStore creates its "sound-stream" cache entry when constructed, here on first
        // access.
        return new SoundStreamStore($this.coreModule.getCacheStore());
    }

    private static final CachedSettingsRepository createPlaybackFacade(SoundStreamModule $this) {
        return new CachedSettingsRepository($this.getSettingsStore(), $this.getStreamStore());
    }

    private static final ItemClearRepository createSoundUriSource(SoundStreamModule $this) {
        return new ItemClearRepository($this.getSettingsStore(), $this.getStreamStore());
    }

    public final Lazy getStreamState() {
        return this.streamState;
    }

    public final Lazy getPlaybackFacade() {
        return this.playbackFacade;
    }

    public final Lazy getSoundUriSource() {
        return this.soundUriSource;
    }
}
