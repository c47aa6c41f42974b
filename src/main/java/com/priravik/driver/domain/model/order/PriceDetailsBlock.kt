/*
 * Holds an order's price text, options and PriceInfo, and builds a dash list of the options that
 * need acceptance.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class PriceDetailsBlock(
    @SerializedName("Price")
    val price: String? = null,
    @SerializedName("Options")
    val options: List<Option>? = null,
    @SerializedName("PriceInfo")
    val priceInfo: PriceInfo? = null
) {
    /**
     * Options needing acceptance named A and B give "- A\n- B\n"; with none the result is empty.
     */
    fun getOptionNames(): String {
        val stringBuilder = StringBuilder()
        options?.forEach { option ->
            if (option.isNeedAccept) {
                // Newlines go only between entries, so the first has none before it.
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append("\n")
                }
                stringBuilder.append("- ").append(option.name)
            }
        }
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    fun hasOptionNeedAccept(): Boolean {
        return options?.find { it.isNeedAccept } != null
    }
}
