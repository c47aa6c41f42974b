/*
 * Handles a new client-late sound: it stores it in AppSoundSettings.clientLateSound and refreshes
 * that event in EventServiceManager. Then the base class saves the settings, so the field is
 * already set when the save runs.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class ClientLateSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    ClientLateSoundListener(SoundPreferencesActivity activity) {
        // The inner base class needs its enclosing activity, so this call supplies it.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.clientLateSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_CLIENT_LATE, false, true);
        super.onSoundChanged(value);
    }
}
