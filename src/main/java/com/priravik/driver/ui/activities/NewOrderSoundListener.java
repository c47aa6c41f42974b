/*
 * Handles a new new-order sound: it writes AppSoundSettings.orderNewSound and refreshes the
 * new-order event in EventServiceManager. Then the base handler saves the settings, after the
 * field has changed.
 */
package com.priravik.driver.ui.activities;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.service.EventServiceManager;

class NewOrderSoundListener extends SoundPreferencesActivity.SoundChangeListener {
    final private SoundPreferencesActivity activity;

    NewOrderSoundListener(SoundPreferencesActivity activity) {
        // The inner base class needs an enclosing activity, passed here.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSoundChanged(String value) {
        AppSoundSettings.orderNewSound = value;
        EventServiceManager.getInstance(activity.getApplicationContext()).refreshSound(SoundEvent.EVENT_ORDER_NEW, false, true);
        super.onSoundChanged(value);
    }
}
