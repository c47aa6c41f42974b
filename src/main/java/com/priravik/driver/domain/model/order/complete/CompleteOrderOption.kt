/*
 * One order option with a code, name and dimension; its value and data type can be changed after
 * creation.
 */
package com.priravik.driver.domain.model.order.complete

import com.google.gson.annotations.SerializedName

data class CompleteOrderOption(
        @SerializedName("Code") val code: String = "",
        @SerializedName("Value") var value: String? = null,
        @SerializedName("Name") val name: String = "",
        @SerializedName("DataType") var dataType: Int = 2,
        @SerializedName("Dimension") val dimension: String = ""
) {

    /**
     * A null value falls back by data type: 0 gives "0", 1 gives "0.0", and anything else,
     * including the default 2, gives "".
     */
    val valueOrDefault: String
        get() = value ?: when (dataType) {
            0 -> "0"
            1 -> "0.0"
            else -> ""
        }
}
