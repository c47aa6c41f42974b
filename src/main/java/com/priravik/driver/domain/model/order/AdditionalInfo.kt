/*
 * Holds one typed entry of an order's extra information, read by Gson from capitalised JSON keys.
 * The route helpers compare type exactly against the companion constants.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class AdditionalInfo constructor(
        @SerializedName("Type")
        val type: String? = null,
        @SerializedName("Value")
        val value: String? = null,
        @SerializedName("Description")
        val description: String? = null
) {
    val isRouteByOrder: Boolean
        get() {
            return ROUTE_LEN == type
        }

    val isRouteToOrder: Boolean
        get() {
            return ROUTE_TO_LEN == type
        }

    /**
     * All three fields must be non-null and contain a non-whitespace character; one blank field
     * fails the check.
     */
    fun isValid(): Boolean {
        return !type.isNullOrBlank()
                && !value.isNullOrBlank()
                && !description.isNullOrBlank()
    }

    companion object {
        const val ROUTE_LEN = "LEN"
        const val ROUTE_TIME = "FTIME"
        const val ROUTE_TO_LEN = "FLEN"
    }
}
