/*
 * Handles a new order-offered sound: it writes AppSoundSettings.orderOfferedSound and refreshes
 * that event in EventServiceManager. The base handler runs last and saves the settings with the
 * new value in place.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class OrderOfferedSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    OrderOfferedSoundListener(SoundPreferencesActivity activity) {
        // SoundChangeListener is inner, so it is constructed on the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.orderOfferedSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_ORDER_OFFERED, false, true);
        super.onSoundChanged(value);
    }
}
