/*
 * Gson-mapped client whose raw nullable fields are exposed through non-null getters and role
 * checks on the type string.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class ClientInfo (
    @SerializedName("Id") private val _id: String? = null,
    @SerializedName("Name") private val _name: String? = null,
    @SerializedName("Type") private val _type: String? = null,
    @SerializedName("IsCallAvailable") private val _isCallAvailable: Long? = null
) {
    /**
     * A null id or type reads as an empty string.
     */
    val id: String
    get() {
        return _id ?: ""
    }

    val type: String
    get() {
        return _type ?: ""
    }

    /**
     * Comparisons are exact and case-sensitive, so a null or unknown type makes all three role
     * checks false.
     */
    fun isCreator(): Boolean = _type == "CREATOR"

    fun isSender(): Boolean = _type == "SENDER"

    fun isReceiver(): Boolean = _type == "RECEIVER"

    /**
     * Only the value 1 counts as available; null or any other number gives false.
     */
    fun isAvailable(): Boolean = _isCallAvailable != null && _isCallAvailable == 1L
}
