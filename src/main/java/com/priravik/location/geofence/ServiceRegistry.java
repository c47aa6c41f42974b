package com.priravik.location.geofence;

import com.priravik.location.geofence.service.GoogleGeofenceService;
import com.priravik.location.geofence.service.ServiceEntry;

import java.util.Collections;
import java.util.List;

/** The geofence services a geofence broadcast may hand its intent to, looked up by their service_code. */
public final class ServiceRegistry {
    private static final List<ServiceEntry> services =
            Collections.singletonList(GoogleGeofenceService.Companion.getService());

    private ServiceRegistry() {
    }

    public static List<ServiceEntry> getServices() {
        return services;
    }
}
