/*
 * Gson-mapped state of one route point, with nullable coordinates exposed through getters that
 * default to zero and visit flags derived from pointType.
 */
package com.priravik.driver.domain.model.nextaddress

import com.google.gson.annotations.SerializedName

data class PointState(
    @SerializedName("pointIndex")
    var pointIndex: Int = 1,
    @SerializedName("newState")
    var pointType: PointType = PointType.NOT_VISITED,
    @SerializedName("pointLatitude")
    private val _latitude: Double? = null,
    @SerializedName("pointLongitude")
    private val _longitude: Double? = null
) {
    var pointInnerRadius: Int = 0
    var pointOuterRadius: Int = 0
    var transitions: Int = 6
    var expirationDuration: Long = -1

    /**
     * Check this before reading latitude or longitude, because a missing coordinate reads as 0.0,
     * which is a valid position.
     */
    val hasLocation: Boolean
        get() = _latitude != null && _longitude != null

    val latitude: Double
        get() = _latitude ?: 0.0

    val longitude: Double
        get() = _longitude ?: 0.0

    /**
     * These flags are mutually exclusive, since each one tests pointType against a single value.
     */
    val isLeft: Boolean
        get() = pointType == PointType.LEFT

    val isNotVisited: Boolean
        get() = pointType == PointType.NOT_VISITED

    val isVisited: Boolean
        get() = pointType == PointType.VISITED
}
