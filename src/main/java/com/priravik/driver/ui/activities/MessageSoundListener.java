/*
 * Handles a new message sound: it writes AppSoundSettings.messageSound and refreshes the message
 * event in EventServiceManager. Then the inherited handler saves the settings with the field
 * already updated.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class MessageSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    MessageSoundListener(SoundPreferencesActivity activity) {
        // This binds the inner base class to its enclosing activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.messageSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_MESSAGE, false, true);
        super.onSoundChanged(value);
    }
}
