/*
 * Turns a Google Play services geofencing intent into a GeofenceEvent holding the error code, the
 * transition type, the request ids of the triggering geofences and the triggering location. A
 * companion exposes one shared ServiceEntry that pairs this class with job id 1 and the code
 * "google_service".
 */
package com.priravik.location.geofence.service;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.priravik.location.geofence.event.GeofenceEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleGeofenceService extends GeofenceService {
    public static final Companion Companion = new Companion(null);
    private static final ServiceEntry googleService = new ServiceEntry(GoogleGeofenceService.class, 1, "google_service");

    public static final class Companion {
        private Companion() {
        }

        public final ServiceEntry getService() {
            return googleService;
        }

        /**
         * This constructor only delegates to the private one, which is how the static Companion
         * field is built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public GeofenceEvent parseGeofenceEvent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        GeofencingEvent it = GeofencingEvent.fromIntent(intent);
        Collection triggeringGeofences = it.getTriggeringGeofences();
        // A null or empty list of triggering geofences makes the method return null instead of an
        // event, so callers must handle null.
        boolean isEmpty = triggeringGeofences == null || triggeringGeofences.isEmpty();
        GeofencingEvent geofencingEvent = isEmpty ? null : it;
        if (geofencingEvent != null) {
            // The error code is copied without being checked, so a returned event may carry a
            // failure code.
            int errorCode = geofencingEvent.getErrorCode();
            int geofenceTransition = geofencingEvent.getGeofenceTransition();
            Iterable iterable = it.getTriggeringGeofences();
            Intrinsics.checkNotNullExpressionValue(iterable, "event.triggeringGeofences");
            // The starting capacity is the iterable's size when it is a collection, otherwise 10.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                Object item = it2.next();
                // Only each geofence's request id is kept, in event order; geofences "home" then
                // "work" give [home, work].
                arrayList.add(((Geofence) item).getRequestId());
            }
            List requestsIds = (List) arrayList;
            Location triggeringLocation = it.getTriggeringLocation();
            // A missing triggering location throws here instead of producing an event with a null
            // location.
            Intrinsics.checkNotNullExpressionValue(triggeringLocation, "event.triggeringLocation");
            return new GeofenceEvent(errorCode, geofenceTransition, requestsIds, triggeringLocation);
        }
        return null;
    }
}
