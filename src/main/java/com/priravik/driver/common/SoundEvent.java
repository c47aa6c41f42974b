package com.priravik.driver.common;

/**
 * The events that play a sound, one for each sound setting in AppSoundSettings.
 */
public enum SoundEvent {
    EVENT_STATUS_CHANGED,
    EVENT_MESSAGE,
    EVENT_ORDER_NEW,
    EVENT_ORDER_OFFERED,
    EVENT_ORDER_ASSIGNED,
    EVENT_ORDER_NOT_ACCEPTED,
    EVENT_DRIVER_LATE,
    EVENT_CLIENT_LATE,
    EVENT_ALARM
}
