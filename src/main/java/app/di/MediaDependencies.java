/*
 * Adapts media modules into a NotificationControllerProvider. The constructor builds one
 * SoundController from the sound playback, media app, call and NortaBex components.
 * getNotificationController returns that same instance on every call.
 */
package app.di;

import app.driver.status.SoundController;

import app.sound2.CallComponent;
import app.sound2.NotificationControllerProvider;
import app.sound2.SoundPlaybackModule;
import app.sound2.MediaAppModule;
import app.sound2.PlayAlertSound;
import app.sound2.SoundPlayerHolder;
import app.sound2.SoundPlayerUriApplier;
import app.sound2.VibrationStarter;

import app.nortabex.NortaBexChecker;
import app.nortabex.NortaBexDi;

public final class MediaDependencies implements NotificationControllerProvider {

    private final SoundController mediaModule;

    public MediaDependencies(
            MediaAppModule mediaAppModule,
            SoundPlaybackModule soundsModule,
            CallComponent vibrationModule,
            NortaBexDi nortaBexDI) {

        // All getValue() calls and casts run eagerly here, so each source is resolved when
        // MediaDependencies is constructed; a holder that yields another type fails with
        // ClassCastException at that point rather than later.
        mediaModule = new SoundController(
                (PlayAlertSound) soundsModule.getPlaybackLogic().getValue(),
                (SoundPlayerUriApplier) soundsModule.getRingtonePlayback().getValue(),
                (SoundPlayerHolder) soundsModule.getVoicePlayback().getValue(),
                mediaAppModule.getSoundPlayer(),
                mediaAppModule.getSoundFileLoader(),
                (VibrationStarter) vibrationModule.getCallService().getValue(),
                (NortaBexChecker) nortaBexDI.getStatusPoller().getValue()
        );
    }

    @Override
    public SoundController getNotificationController() {
        return mediaModule;
    }
}
