/*
 * Gson request body that saves a named filter's options, with isCurrent sent as an integer flag
 * rather than a boolean.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class SetFilterOptionsRequest(
    @SerializedName("filterId") val filterId: String?,
    @SerializedName("isCurrent") val isCurrent: Int,
    @SerializedName("options") val optionModels: List<FilterOptionParam>,
    @SerializedName("name") val name: String
) {
    /**
     * Value is typed Any, so Gson writes it according to its runtime type.
     */
    data class FilterOptionParam(
            @SerializedName("Code") val code: String,
            @SerializedName("Value") val value: Any
    )
}
