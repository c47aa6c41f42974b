/*
 * Models an order address read by Gson, with optional coordinates. Text search checks both address
 * lines without regard to case. Distance goes through DistanceCalculator only when both ends have
 * coordinates. Equality compares index, the three text fields and the POI flag.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName
import com.priravik.driver.core.DistanceCalculator
import java.util.Locale

data class Address constructor(
        @SerializedName("Index")
        val index: Long? = null,
        @SerializedName("MainAddress")
        val mainAddress: String? = null,
        @SerializedName("SubAddress")
        val subAddress: String? = null,
        @SerializedName("RemStart")
        val remStart: String? = null,
        @SerializedName("Latitude")
        val latitude: Double? = null,
        @SerializedName("Longitude")
        val longitude: Double? = null,
        @SerializedName("IsItPoi")
        val isItPoi: Long? = null
) {
    val hasLocation: Boolean
        get() = latitude != null && longitude != null

    fun contains(text: String): Boolean {
        var text_ = false
        // Each non-null line is lowercased with the default locale and OR-ed into the result.
        // Searching "main" therefore matches a mainAddress of "Main St" even when subAddress is
        // null; a null line adds nothing.
        this?.mainAddress?.let {
            text_ = text_ or it.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
        }
        this?.subAddress?.let {
            text_ = text_ or it.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
        }
        return text_
    }

    fun distanceTo(address: Address?): Double {
        return address?.let {
            // A null address, or missing coordinates on either side, returns positive infinity
            // rather than a computed distance.
            if (!it.hasLocation || !this.hasLocation) {
                Double.POSITIVE_INFINITY
            } else {
                // Both sides passed the hasLocation check above, so these non-null assertions
                // cannot throw here.
                DistanceCalculator.distanceBetween(this.latitude!!, this.longitude!!, it.latitude
                        ?: 0.0, it.longitude ?: 0.0)
            }
        } ?: Double.POSITIVE_INFINITY
    }

    // Coordinates are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Address::class.java != other?.javaClass) return false

        other as Address

        if (index != other.index) return false
        if (mainAddress != other.mainAddress) return false
        if (subAddress != other.subAddress) return false
        if (remStart != other.remStart) return false
        if (isItPoi != other.isItPoi) return false

        return true
    }

    /**
     * Hashes the same five fields that equals compares, so two addresses that differ only in
     * coordinates get the same hash.
     */
    override fun hashCode(): Int {
        var result = index?.hashCode() ?: 0
        result = 31 * result + (mainAddress?.hashCode() ?: 0)
        result = 31 * result + (subAddress?.hashCode() ?: 0)
        result = 31 * result + (remStart?.hashCode() ?: 0)
        result = 31 * result + (isItPoi?.hashCode() ?: 0)
        return result
    }

    /**
     * An address is valid when at least one of its two text lines has non-blank content; index and
     * coordinates are not checked.
     */
    fun isValid(): Boolean {
        return !mainAddress.isNullOrBlank() || !subAddress.isNullOrBlank()
    }
}
