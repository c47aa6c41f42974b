/*
 * Builds and shares sound-related objects for one component. A VibrationPreferences on the
 * preferences store and an EnabledVibrateStore on the cache store are the two base objects, and
 * SoundEnabledReader, UserFlagStore, SoundEnabler and SoundDisabler are each built from that pair.
 * VibrationStarter also pulls in the CallModule's MemoryFlag and the media app's sound file
 * loader. Every object is a Kotlin lazy, created on its first getValue and kept for the
 * component's lifetime; public getters hand out the Lazy, not the value.
 */
package app.sound2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;

public final class CallComponent {
    /**
     * Holds the VibrationPreferences.
     */
    private final Lazy callAudioStore;
    private final CallModule callModule;
    /**
     * Holds the SoundEnabler.
     */
    private final Lazy callRinger;
    /**
     * Holds the UserFlagStore.
     */
    private final Lazy callRouter;
    /**
     * Holds the VibrationStarter.
     */
    private final Lazy callService;
    /**
     * Holds the EnabledVibrateStore.
     */
    private final Lazy callSignalStore;
    /**
     * Holds the SoundEnabledReader.
     */
    private final Lazy callStateStore;
    private final CoreModule coreModule;
    /**
     * Holds the SoundDisabler.
     */
    private final Lazy mediaController;
    private final MediaAppModule mediaAppModule;

    public CallComponent(CoreModule coreModule, MediaAppModule mediaAppModule, CallModule callModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(mediaAppModule, "mediaAppModule");
        Intrinsics.checkNotNullParameter(callModule, "callModule");
        this.coreModule = coreModule;
        this.mediaAppModule = mediaAppModule;
        this.callModule = callModule;
        // Declaration order is free: each lambda builds its dependencies through getValue when
        // first run, so the service may be declared before the store it needs.
        this.callService = LazyKt.lazy(() -> createCallService(this));
        this.mediaController = LazyKt.lazy(() -> createCallController(this));
        this.callStateStore = LazyKt.lazy(() -> createCallStateStore(this));
        this.callRinger = LazyKt.lazy(() -> createCallRinger(this));
        this.callRouter = LazyKt.lazy(() -> createCallRouter(this));
        this.callAudioStore = LazyKt.lazy(() -> createCallAudioStore(this));
        this.callSignalStore = LazyKt.lazy(() -> createCallSignalStore(this));
    }

    /**
     * State store, router, ringer and media controller all share one VibrationPreferences built
     * from the preferences store and one EnabledVibrateStore built from the cache store.
     */
    private static final SoundEnabledReader createCallStateStore(CallComponent callComponent) {
        return new SoundEnabledReader(callComponent.getCallAudioStore(), callComponent.getCallSignalStore());
    }

    private static final UserFlagStore createCallRouter(CallComponent callComponent) {
        return new UserFlagStore(callComponent.getCallAudioStore(), callComponent.getCallSignalStore());
    }

    private static final SoundEnabler createCallRinger(CallComponent callComponent) {
        return new SoundEnabler(callComponent.getCallAudioStore(), callComponent.getCallSignalStore());
    }

    private final VibrationPreferences getCallAudioStore() {
        // The casts here and in getCallSignalStore are needed because the fields are raw Lazy.
        return (VibrationPreferences) this.callAudioStore.getValue();
    }

    private final EnabledVibrateStore getCallSignalStore() {
        return (EnabledVibrateStore) this.callSignalStore.getValue();
    }

    private static final VibrationPreferences createCallAudioStore(CallComponent callComponent) {
        return new VibrationPreferences(callComponent.coreModule.getPreferencesStore());
    }

    private static final EnabledVibrateStore createCallSignalStore(CallComponent callComponent) {
        return new EnabledVibrateStore(callComponent.coreModule.getCacheStore());
    }

    private static final SoundDisabler createCallController(CallComponent callComponent) {
        return new SoundDisabler(callComponent.getCallAudioStore(), callComponent.getCallSignalStore());
    }

    /**
     * Needs the CallModule's MemoryFlag, this component's state store and the media app's vibration
     * controller. First access therefore also builds the state store and both shared repositories if
     * they do not exist yet.
     */
    private static final VibrationStarter createCallService(CallComponent callComponent) {
        // The MemoryFlag is the one owned by the CallModule passed in; since
        // CallModuleKt.getCallModule builds a new CallModule on every call, components given
        // different modules get different flags.
        return new VibrationStarter((MemoryFlag) callComponent.callModule.getVoiceEnabledChecker().getValue(), (SoundEnabledReader) callComponent.callStateStore.getValue(), callComponent.mediaAppModule.getSoundFileLoader());
    }

    public final Lazy getCallStateStore() {
        return this.callStateStore;
    }

    public final Lazy getCallRouter() {
        return this.callRouter;
    }

    public final Lazy getCallRinger() {
        return this.callRinger;
    }

    public final Lazy getMediaController() {
        return this.mediaController;
    }

    public final Lazy getCallService() {
        return this.callService;
    }
}
