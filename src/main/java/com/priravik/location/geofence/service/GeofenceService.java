package com.priravik.location.geofence.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.priravik.location.geofence.event.GeofenceEvent;

import timber.log.Timber;

/** The base job service of a geofence provider: parses the queued geofencing intent into an event. */
public abstract class GeofenceService extends JobIntentService {

    public abstract GeofenceEvent parseGeofenceEvent(Intent intent);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        GeofenceEvent event = parseGeofenceEvent(intent);
        if (event != null) {
            Timber.d("Geofence event: %s", event);
        }
    }
}
