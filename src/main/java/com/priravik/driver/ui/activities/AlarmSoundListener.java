/*
 * Handles a new alarm sound choice: it stores the value in AppSoundSettings.alarmSound, asks
 * EventServiceManager to refresh the alarm event's sound, and then lets the base listener save the
 * settings.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class AlarmSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    AlarmSoundListener(SoundPreferencesActivity activity) {
        // A qualified super call is needed because SoundChangeListener is an inner class and needs
        // an enclosing activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.alarmSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_ALARM, false, true);
        super.onSoundChanged(value);
    }
}
