/*
 * Handles a new status-changed sound: it writes AppSoundSettings.statusChangedSound and refreshes
 * that event in EventServiceManager. Then the inherited handler saves the settings, after the
 * field is set.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class StatusSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    StatusSoundListener(SoundPreferencesActivity activity) {
        // SoundChangeListener is inner, so the base constructor is called on the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.statusChangedSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_STATUS_CHANGED, false, true);
        super.onSoundChanged(value);
    }
}
