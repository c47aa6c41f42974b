/*
 * Maps a card-binding JSON record with capitalized keys; its registration flag stays private
 * behind two accessor methods.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class PaymentBinding(
    @SerializedName("Id")
    val id: Long = -1,
    @SerializedName("CardName")
    val cardName: String = "",
    @SerializedName("IsRegistered")
    private val isRegistered: Int = 0
) {

    /**
     * Only exactly 1 counts as bound; 0 or other values give false.
     */
    fun isBinding(): Boolean = isRegistered == 1

    fun isRegistered(): Int = isRegistered
}
