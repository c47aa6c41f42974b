/*
 * Handles a new order-assigned sound: it writes AppSoundSettings.orderAssignedSound and refreshes
 * that event in EventServiceManager. Then the base handler saves the settings, so the save
 * includes this change.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class OrderAssignedSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    OrderAssignedSoundListener(SoundPreferencesActivity activity) {
        // SoundChangeListener is inner, so its constructor runs on this activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.orderAssignedSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_ORDER_ASSIGNED, false, true);
        super.onSoundChanged(value);
    }
}
