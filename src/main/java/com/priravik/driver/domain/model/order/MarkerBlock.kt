/*
 * Carries right and left marker color texts from JSON; either may be null.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class MarkerBlock(
    @SerializedName("RightMarkerColor")
    val rightMarkerColor: String? = null,
    @SerializedName("LeftMarkerColor")
    val leftMarkerColor: String? = null
)
