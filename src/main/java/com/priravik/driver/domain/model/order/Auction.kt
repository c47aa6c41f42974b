/*
 * Carries an order's auction data as nullable fields; prices, including each recommended one, stay
 * strings.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class Auction constructor(
        @SerializedName("SentPrice")
        val sentPrice: String? = null,
        @SerializedName("RecommendedPrices")
        val recommendedPrices: List<String>? = null,
        @SerializedName("RequestTitle")
        val requestTitle: String? = null
)
