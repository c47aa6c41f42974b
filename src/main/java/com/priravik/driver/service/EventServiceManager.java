package com.priravik.driver.service;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.SoundEvent;

import java.util.EnumMap;
import java.util.Map;

/**
 * The sounds of the app's events: each event's sound is the one the driver chose in the sound
 * settings, else the system's notification sound.
 */
public class EventServiceManager {
    private static EventServiceManager instance;

    private final Context context;
    private final Map<SoundEvent, Uri> sounds = new EnumMap<>(SoundEvent.class);
    private final Map<SoundEvent, Ringtone> playing = new EnumMap<>(SoundEvent.class);

    private EventServiceManager(Context context) {
        this.context = context;
    }

    public static synchronized EventServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new EventServiceManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Reads the sound settings again and takes every event's sound from them. */
    public void reloadSounds() {
        AppSoundSettings.load(AppPreferences.get(context));
        for (SoundEvent event : SoundEvent.values()) {
            refreshSound(event, false, true);
        }
    }

    /** With reload (or when the event has none yet) takes the event's sound from the settings; with play, plays it. */
    public void refreshSound(SoundEvent event, boolean play, boolean reload) {
        if (reload || !sounds.containsKey(event)) {
            String chosen = chosenSound(event);
            sounds.put(event, TextUtils.isEmpty(chosen) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(chosen));
        }
        if (play) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, sounds.get(event));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /** Plays the event's sound; with loop it plays again and again until it is stopped. */
    public void sendEvent(SoundEvent event, boolean loop) {
        refreshSound(event, false, false);
        Ringtone ringtone = RingtoneManager.getRingtone(context, sounds.get(event));
        if (ringtone != null) {
            if (loop) {
                ringtone.setLooping(true);
            }
            stopEvent(event);
            playing.put(event, ringtone);
            ringtone.play();
        }
    }

    /** Stops the event's sound that sendEvent plays, if it still plays. */
    public void stopEvent(SoundEvent event) {
        Ringtone ringtone = playing.remove(event);
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    private static String chosenSound(SoundEvent event) {
        switch (event) {
            case EVENT_STATUS_CHANGED:
                return AppSoundSettings.statusChangedSound;
            case EVENT_MESSAGE:
                return AppSoundSettings.messageSound;
            case EVENT_ORDER_NEW:
                return AppSoundSettings.orderNewSound;
            case EVENT_ORDER_OFFERED:
                return AppSoundSettings.orderOfferedSound;
            case EVENT_ORDER_ASSIGNED:
                return AppSoundSettings.orderAssignedSound;
            case EVENT_ORDER_NOT_ACCEPTED:
                return AppSoundSettings.orderNotAcceptedSound;
            case EVENT_DRIVER_LATE:
                return AppSoundSettings.driverLateSound;
            case EVENT_CLIENT_LATE:
                return AppSoundSettings.clientLateSound;
            default:
                return AppSoundSettings.alarmSound;
        }
    }
}
