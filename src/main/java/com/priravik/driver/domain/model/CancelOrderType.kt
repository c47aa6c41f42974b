/*
 * Gson-mapped cancellation type whose nullable raw fields are read through null-tolerant getters.
 * Numeric flags count as true only when exactly 1L, so null or 2 gives false.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class CancelOrderType(
    @SerializedName("Id") private val _id: Long? = 0,
    @SerializedName("Name") private val _name: String? = "",
    @SerializedName("Hint") private val _hint: String? = "",
    @SerializedName("NeedComment") private val _needComment: Long? = 0,
    @SerializedName("NeedCallToClient") private val _needCallToClient: Long? = 0,
    @SerializedName("CanEditAddPrices") private val _canEditAddPrices: Long? = 0
) {

    val canEditOptions get() = _canEditAddPrices == 1L

    val title
        get() = _name ?: ""

    /**
     * Unlike title, this may be null.
     */
    val description
        get() = _hint

    /**
     * A null Id gives the string "0".
     */
    val id: String
        get() = "${_id ?: 0}"

    val requireEnterMessage: Boolean
        get() = _needComment == 1L

    val canCallToClient get() = _needCallToClient == 1L

    /**
     * Mutable and declared in the class body, so equals and hashCode ignore it.
     */
    var reasonMessage: String = ""
}
