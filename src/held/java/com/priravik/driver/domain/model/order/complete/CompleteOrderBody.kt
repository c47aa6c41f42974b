/*
 * Gson request body for completing an order. It carries the changed price, the selected change
 * type, an optional review, the location and the changed options.
 */
package com.priravik.driver.domain.model.order.complete

import com.google.gson.annotations.SerializedName
import com.priravik.driver.domain.model.GeoLocationPoint

data class CompleteOrderBody(
    @SerializedName("ChangedPrice") val price: Double,
    @SerializedName("SelectedChangeType") val changeType: String,
    @SerializedName("Review") val review: String? = null,
    @SerializedName("GeoLocationPoint") val location: GeoLocationPoint,
    @SerializedName("ChangedOptions") val changedOptions: List<CompleteOrderOption>
) {
    companion object {
        fun create(price: Double, changeType: String, location: GeoLocationPoint,
                   options: List<CompleteOrderOption>): CompleteOrderBody {
            // The factory always passes a null review, which Gson leaves out by default unless
            // null serialization is switched on.
            return CompleteOrderBody(price, changeType, null, location, options)
        }
    }
}
