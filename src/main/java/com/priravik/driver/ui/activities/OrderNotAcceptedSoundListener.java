/*
 * Handles a new order-not-accepted sound: it writes AppSoundSettings.orderNotAcceptedSound and
 * refreshes that event in EventServiceManager. The base handler then saves the settings, with the
 * field already holding the new value.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class OrderNotAcceptedSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    OrderNotAcceptedSoundListener(SoundPreferencesActivity activity) {
        // This binds the inner base class to its enclosing activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.orderNotAcceptedSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_ORDER_NOT_ACCEPTED, false, true);
        super.onSoundChanged(value);
    }
}
