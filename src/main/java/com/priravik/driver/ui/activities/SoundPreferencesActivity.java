/*
 * A screen for choosing the sound played for each app event, plus an exit-ring check box and a
 * ring volume. After onCreate optionally loads the preference XML, onPostCreate sets up the
 * toolbar and binds each event sound to its own listener. Each listener writes its
 * AppSoundSettings field and refreshes that event in EventServiceManager, and then the shared
 * SoundChangeListener base saves the settings. The toolbar restore item opens a confirmation that
 * resets every sound to its default, reloads the sounds and closes the screen. Both setup steps
 * run only when hasAccess is set.
 */
package com.priravik.driver.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.priravik.R;
import com.priravik.driver.config.AppConfig;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.feature.dialog.builder.ConfirmDialogBuilder;
import com.priravik.driver.service.EventServiceManager;
import com.priravik.driver.common.ui.ToastUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class SoundPreferencesActivity extends BaseActivity {

    /**
     * True only when each of the eight sounds checked here is null or empty; TextUtils.isEmpty
     * treats both the same. The result is passed to AppSoundSettings.save on every sound change.
     */
    private static boolean areAllSoundsEmpty() {
        return TextUtils.isEmpty(AppSoundSettings.statusChangedSound)
                && TextUtils.isEmpty(AppSoundSettings.messageSound)
                && TextUtils.isEmpty(AppSoundSettings.orderNewSound)
                && TextUtils.isEmpty(AppSoundSettings.orderOfferedSound)
                && TextUtils.isEmpty(AppSoundSettings.orderAssignedSound)
                && TextUtils.isEmpty(AppSoundSettings.orderNotAcceptedSound)
                && TextUtils.isEmpty(AppSoundSettings.driverLateSound)
                && TextUtils.isEmpty(AppSoundSettings.clientLateSound);
    }

    final void showRestoreDefaultsDialog() {
        // Closes any dialog already open before the new confirmation is stored in currentDialog.
        closeDialog();
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setTitle(R.string.DefaultRingtones);
        builder.setMessage(R.string.RestoreRingtonesByDefault);
        builder.setPositiveText(R.string.RestoreCaps);
        builder.setOnPositive( new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Resets the stored sounds first, then asks the service to reload them, then
                // confirms with a toast and closes the screen.
                AppSoundSettings.resetToDefaults(SoundPreferencesActivity.this);
                EventServiceManager.getInstance(getApplicationContext()).reloadSounds();
                ToastUtils.show(SoundPreferencesActivity.this, R.string.Restored, false);
                finish();
                return null;
            }
        });
        builder.setNegativeText(R.string.Cancel);
        builder.setEventName("bResetRingtonOk");
        currentDialog = builder.show();
    }

    private void setupSoundPreferences() {
        bindCheckBox("cAudioExitRing", "bAudioExitRing");
        bindVolume("cVolumeRing", "bVolumeRing");

        // The default sound names are chosen by useNewSounds when this runs. The title is null,
        // and the key doubles as the event name for every sound.
        o(AppSoundSettings.statusChangedSound,
                null, AppSoundSettings.useNewSounds ? "status_changed" : "ringring", "sound_status_changed", "sound_status_changed",
                new StatusSoundListener(this));

        o(AppSoundSettings.messageSound,
                null, AppSoundSettings.useNewSounds ? "new_message" : "ericsson", "sound_message", "sound_message",
                new MessageSoundListener(this));

        o(AppSoundSettings.orderNewSound,
                null, AppSoundSettings.useNewSounds ? "new_order" : "tadaa", "sound_order_new", "sound_order_new",
                new NewOrderSoundListener(this));

        o(AppSoundSettings.orderOfferedSound,
                null, AppSoundSettings.useNewSounds ? "order_offered" : "mermaid", "sound_order_offered", "sound_order_offered",
                new OrderOfferedSoundListener(this));

        o(AppSoundSettings.orderAssignedSound,
                null, AppSoundSettings.useNewSounds ? "order_assigned" : "mario", "sound_order_assigned", "sound_order_assigned",
                new OrderAssignedSoundListener(this));

        o(AppSoundSettings.orderNotAcceptedSound,
                null, AppSoundSettings.useNewSounds ? "order_not_accepted" : "warn", "sound_order_not_accepted", "sound_order_not_accepted",
                new OrderNotAcceptedSoundListener(this));

        o(AppSoundSettings.driverLateSound,
                null, AppSoundSettings.useNewSounds ? "driver_late" : "warn", "sound_driver_late", "sound_driver_late",
                new DriverLateSoundListener(this));

        o(AppSoundSettings.clientLateSound,
                null, AppSoundSettings.useNewSounds ? "client_late" : "warn", "sound_client_late", "sound_client_late",
                new ClientLateSoundListener(this));

        // The alarm row reuses the order-not-accepted sound as its new-style default, and warn as
        // its old-style default.
        o(AppSoundSettings.alarmSound,
                null, AppSoundSettings.useNewSounds ? "order_not_accepted" : "warn", "sound_alarm", "sound_alarm",
                new AlarmSoundListener(this));
    }

    /**
     * Passes its arguments straight to bindSound, unchanged and in the same order.
     */
    private void o(String current, String title, String defaultSound, String key, String eventName,
            SoundChangeCallback callback) {
        bindSound(current, title, defaultSound, key, eventName, callback);
    }

    // Saves the settings together with whether every event sound has been cleared
    class SoundChangeListener implements SoundChangeCallback {
        @Override
        public void onSoundChanged(String value) {
            AppSoundSettings.save(SoundPreferencesActivity.this, areAllSoundsEmpty());
        }
    }

    private void setupToolbar() {
        // toolbar may be null, and then no title, menu or restore handler is set.
        if (toolbar != null) {
            toolbar.setTitle(R.string.AudioNotifications);
            toolbar.inflateMenu(R.menu.sound_preferences_activity_menu);
            toolbar.setOnMenuItemClickListener( new MenuRestoreClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML preferences load only when access is granted and AppConfig.preferencesFromXml is
        // on.
        if (hasAccess && AppConfig.preferencesFromXml) {
            loadPreferences(R.xml.sound_preferences);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Setup waits for onPostCreate so it runs after onCreate, including any XML load. Without
        // access nothing is bound.
        if (hasAccess) {
            setupToolbar();
            setupSoundPreferences();
        }
    }
}
