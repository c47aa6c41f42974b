package com.priravik.location.geofence.event

import android.location.Location

/** A geofence transition: its error code, the transition, the triggering geofences' request ids and the fix. */
data class GeofenceEvent(
    val errorCode: Int,
    val geofenceTransition: Int,
    val requestIds: List<String>,
    val triggeringLocation: Location
)
