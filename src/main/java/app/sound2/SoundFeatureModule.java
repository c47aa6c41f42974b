/*
 * Wires sound-feature objects from a CoreModule, a MediaAppModule, a SoundStreamModule and a
 * VolumeModule, each behind a kotlin Lazy. Two stores are built once: a VoiceCommandsPreference
 * over the preferences store and a VoiceEnabledStore over the cache store. The same pair goes to
 * CachedFlagRepository, AlertsDisabler, AlertsEnabler and AppFlagStore. PlayVoiceAlert joins the
 * cached flag repository with the stream type and volume providers from the other modules and the
 * shared SoundPlayer2. Public getters hand out the Lazy itself, so construction happens when a
 * caller first reads its value.
 */
package app.sound2;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SoundFeatureModule {

    private final CoreModule coreModule;
    private final MediaAppModule mediaAppModule;
    private final SoundStreamModule soundStreamModule;
    private final VolumeModule volumeModule;
    private final Lazy notificationController;
    private final Lazy voicePlayerHolder;
    private final Lazy soundEffects;
    private final Lazy playerSession;
    private final Lazy ringtoneSession;
    private final Lazy alarmSession;
    /**
     * deviceState holds the VoiceCommandsPreference built on the preferences store, and appState
     * holds the VoiceEnabledStore built on the cache store.
     */
    private final Lazy deviceState;
    private final Lazy appState;

    public SoundFeatureModule(CoreModule coreModule, MediaAppModule mediaAppModule, SoundStreamModule soundStreamModule, VolumeModule volumeModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(mediaAppModule, "mediaAppModule");
        Intrinsics.checkNotNullParameter(soundStreamModule, "soundStreamModule");
        Intrinsics.checkNotNullParameter(volumeModule, "volumeModule");
        this.coreModule = coreModule;
        this.mediaAppModule = mediaAppModule;
        this.soundStreamModule = soundStreamModule;
        this.volumeModule = volumeModule;
        // The constructor only registers factories. Factories read other Lazies, so objects are
        // built in the order of first use, not in field order; for example, reading the
        // notification controller first builds the player session and both stores.
        this.notificationController = LazyKt.lazy(() -> createNotificationController(SoundFeatureModule.this));
        this.voicePlayerHolder = LazyKt.lazy(() -> createVoicePlayerHolder(SoundFeatureModule.this));
        this.soundEffects = LazyKt.lazy(() -> createSoundEffects(SoundFeatureModule.this));
        this.playerSession = LazyKt.lazy(() -> createPlayerSession(SoundFeatureModule.this));
        this.ringtoneSession = LazyKt.lazy(() -> createRingtoneSession(SoundFeatureModule.this));
        this.alarmSession = LazyKt.lazy(() -> createAlarmSession(SoundFeatureModule.this));
        this.deviceState = LazyKt.lazy(() -> createDeviceState(SoundFeatureModule.this));
        this.appState = LazyKt.lazy(() -> createAppState(SoundFeatureModule.this));
    }

    private static final CachedFlagRepository createPlayerSession(SoundFeatureModule $this) {
        // All four consumers receive the same two store instances from the private accessors
        // rather than separate copies.
        return new CachedFlagRepository($this.getDeviceState(), $this.getAppState());
    }

    private static final AlertsDisabler createAlarmSession(SoundFeatureModule $this) {
        return new AlertsDisabler($this.getDeviceState(), $this.getAppState());
    }

    private static final AlertsEnabler createRingtoneSession(SoundFeatureModule $this) {
        return new AlertsEnabler($this.getDeviceState(), $this.getAppState());
    }

    /**
     * The two stores are private, so code outside reaches them only through the objects built from
     * them.
     */
    private final VoiceCommandsPreference getDeviceState() {
        return (VoiceCommandsPreference) this.deviceState.getValue();
    }

    private final VoiceEnabledStore getAppState() {
        return (VoiceEnabledStore) this.appState.getValue();
    }

    private static final VoiceCommandsPreference createDeviceState(SoundFeatureModule $this) {
        return new VoiceCommandsPreference($this.coreModule.getPreferencesStore());
    }

    private static final VoiceEnabledStore createAppState(SoundFeatureModule $this) {
        return new VoiceEnabledStore($this.coreModule.getCacheStore());
    }

    private static final AppFlagStore createSoundEffects(SoundFeatureModule $this) {
        return new AppFlagStore($this.getDeviceState(), $this.getAppState());
    }

    private static final VoicePlayerHolder createVoicePlayerHolder(SoundFeatureModule $this) {
        // Passes the MediaAppModule's single SoundPlayer2, the same instance PlayVoiceAlert
        // receives.
        return new VoicePlayerHolder($this.mediaAppModule.getVoicePlayer());
    }

    private static final PlayVoiceAlert createNotificationController(SoundFeatureModule $this) {
        // Building this forces playerSession, and through it both stores. It also forces the
        // stream type and volume providers of the other modules. The casts expect those Lazies to
        // produce exactly these types.
        return new PlayVoiceAlert((CachedFlagRepository) $this.playerSession.getValue(), (AudioStreamTypeProvider) $this.soundStreamModule.getStreamState().getValue(), (VolumeProvider) $this.volumeModule.getVolumeState().getValue(), $this.mediaAppModule.getVoicePlayer());
    }

    /**
     * Returns the Lazy rather than its value, so holding it does not build the PlayVoiceAlert.
     */
    public final Lazy getNotificationController() {
        return this.notificationController;
    }

    public final Lazy getVoicePlayerHolder() {
        return this.voicePlayerHolder;
    }

    public final Lazy getSoundEffects() {
        return this.soundEffects;
    }

    public final Lazy getPlayerSession() {
        return this.playerSession;
    }

    public final Lazy getAlarmSession() {
        return this.alarmSession;
    }

    public final Lazy getRingtoneSession() {
        return this.ringtoneSession;
    }
}
