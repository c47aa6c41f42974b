/*
 * Handles a new driver-late sound: it writes AppSoundSettings.driverLateSound and refreshes the
 * driver-late event in EventServiceManager. The base onSoundChanged runs last, so the save sees
 * the new field.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class DriverLateSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    DriverLateSoundListener(SoundPreferencesActivity activity) {
        // SoundChangeListener is inner, so the base constructor is called on the activity
        // instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.driverLateSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_DRIVER_LATE, false, true);
        super.onSoundChanged(value);
    }
}
