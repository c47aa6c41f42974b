/*
 * Lazily builds the sound-uri objects used for voice media from the core module and the media app
 * module. Each object is a Kotlin lazy, created on the first getValue of its Lazy and reused
 * afterwards. Public getters return the Lazy for four of them, while the catalog has only a
 * private accessor.
 */
package app.sound2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;

public final class VoiceMediaModule {
    /**
     * Holds a GetSoundUri.
     */
    private final Lazy callVolumeStore;
    private final CoreModule coreModule;
    private final MediaAppModule mediaAppModule;
    /**
     * Holds the ItemUriRepository.
     */
    private final Lazy voiceAudioRouter;
    /**
     * Holds the SoundCatalog.
     */
    private final Lazy voicePlayer;
    /**
     * Holds the ItemUriStoreRepository.
     */
    private final Lazy voiceRecorder;
    /**
     * Holds the SoundUriRepository.
     */
    private final Lazy voiceStateStore;

    public VoiceMediaModule(CoreModule coreModule, MediaAppModule mediaAppModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(mediaAppModule, "mediaAppModule");
        this.coreModule = coreModule;
        this.mediaAppModule = mediaAppModule;
        // The order of these lines does not matter: whichever lazy is read first builds the
        // catalog through getVoicePlayer.
        this.voiceStateStore = LazyKt.lazy(() -> createVoiceStateStore(this));
        this.callVolumeStore = LazyKt.lazy(() -> createCallVolumeStore(this));
        this.voiceRecorder = LazyKt.lazy(() -> createVoiceRecorder(this));
        this.voiceAudioRouter = LazyKt.lazy(() -> createVoiceAudioRouter(this));
        this.voicePlayer = LazyKt.lazy(() -> createVoicePlayer(this));
    }

    /**
     * Each of the four objects pairs the shared SoundCatalog with the sound uri cache from
     * mediaAppModule.
     */
    private static final GetSoundUri createCallVolumeStore(VoiceMediaModule voiceMediaModule) {
        return new GetSoundUri(voiceMediaModule.getVoicePlayer(), voiceMediaModule.mediaAppModule.getSoundUriCache());
    }

    private static final SoundCatalog createVoicePlayer(VoiceMediaModule voiceMediaModule) {
        // Unlike the other four, the catalog never touches mediaAppModule, so building it alone
        // makes no call into that module.
        return new SoundCatalog(voiceMediaModule.coreModule.getAppConfiguration(), voiceMediaModule.coreModule.getPreferencesStore());
    }

    private static final SoundUriRepository createVoiceStateStore(VoiceMediaModule voiceMediaModule) {
        return new SoundUriRepository(voiceMediaModule.getVoicePlayer(), voiceMediaModule.mediaAppModule.getSoundUriCache());
    }

    private static final ItemUriStoreRepository createVoiceRecorder(VoiceMediaModule voiceMediaModule) {
        return new ItemUriStoreRepository(voiceMediaModule.getVoicePlayer(), voiceMediaModule.mediaAppModule.getSoundUriCache());
    }

    private static final ItemUriRepository createVoiceAudioRouter(VoiceMediaModule voiceMediaModule) {
        return new ItemUriRepository(voiceMediaModule.getVoicePlayer(), voiceMediaModule.mediaAppModule.getSoundUriCache());
    }

    /**
     * One SoundCatalog, built from the app configuration and the preferences store, is shared by all four
     * other objects. It is therefore created first whenever any of them is requested.
     */
    private final SoundCatalog getVoicePlayer() {
        return (SoundCatalog) this.voicePlayer.getValue();
    }

    public final Lazy getCallVolumeStore() {
        return this.callVolumeStore;
    }

    public final Lazy getVoiceStateStore() {
        return this.voiceStateStore;
    }

    public final Lazy getVoiceAudioRouter() {
        return this.voiceAudioRouter;
    }

    public final Lazy getVoiceRecorder() {
        return this.voiceRecorder;
    }
}
