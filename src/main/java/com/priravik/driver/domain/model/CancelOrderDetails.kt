/*
 * Status response carrying cancellation types, where a null Types list from JSON reads as an empty
 * list.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class CancelOrderDetails(
    @SerializedName("Types")
    private val _types: List<CancelOrderType>? = emptyList()
) : StatusResponse() {

    val types: List<CancelOrderType>
        get() = _types ?: emptyList()
}
