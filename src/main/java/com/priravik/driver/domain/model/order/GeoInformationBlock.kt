/*
 * Holds an order's location data read from JSON: a coordinate pair, address lists, a length text,
 * route and feed polylines, and the next stop.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key simply leaves it null.
 */
data class GeoInformationBlock(
    @SerializedName("Latitude")
    val latitude: Double? = null,
    @SerializedName("Longitude")
    val longitude: Double? = null,
    @SerializedName("Addresses")
    val addresses: List<Address>? = null,
    @SerializedName("AdditionalInfo")
    val additionalInfo: List<AdditionalInfo>? = null,
    @SerializedName("LengthInfo")
    val lengthInfo: String? = null,
    @SerializedName("OrderRoadPoints")
    val orderRoadPoints: List<List<Double>>? = null,
    @SerializedName("OrderFeedPoints")
    val orderFeedPoints: List<List<Double>>? = null,
    @SerializedName("NextPoint")
    val nextPoint: Address? = null
)
