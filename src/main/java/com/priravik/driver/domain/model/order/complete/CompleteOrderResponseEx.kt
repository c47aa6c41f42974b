/*
 * Gson-mapped server reply for completing an order, holding option and change-type lists, a price
 * block with per-line details, an optional voice link and an integer flag exposed as a Boolean.
 */
package com.priravik.driver.domain.model.order.complete

import com.google.gson.annotations.SerializedName
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.domain.model.StatusResponse

data class CompleteOrderResponseEx(

    @SerializedName("ChangeTypes")
    val changeTypes: List<SimpleListItem>?,

    @SerializedName("MutableOptions")
    val mutableOptions: List<CompleteOrderOption>?,

    @SerializedName("ImmutableOptions")
    val immutableOptions: List<CompleteOrderOption>?,

    @SerializedName("PriceDetails")
    val priceDetails: Price,

    @SerializedName("VoiceUrl")
    val voiceUrl: String? = null,

    @SerializedName("IsItPatch")
    private val _isIntermediate: Int = 0

) : StatusResponse() {

    /**
     * True only when the server sends 1; 0, any other number or an absent field (default 0) gives
     * false.
     */
    val isIntermediate: Boolean
        get() = _isIntermediate == 1

    data class Price(

        @SerializedName("Amount")
        val amount: String = "",

        @SerializedName("IsChangeLocked")
        private val _changeLocked: Int? = null,

        @SerializedName("PriceChangeTitle")
        val priceChangeTitle: String? = null,

        @SerializedName("Details")
        val details: List<Detail> = emptyList()

    ) {

        /**
         * Unlike isIntermediate, a missing value counts as locked, because null falls back to 1.
         * Only a number other than 1, such as 0, unlocks price changes.
         */
        val isChangeLocked: Boolean
            get() = (_changeLocked ?: 1) == 1

        data class Detail(

            @SerializedName("Icon")
            val icon: String? = null,

            @SerializedName("Amount")
            val amount: String? = null,

            @SerializedName("Type")
            val type: String? = null
        )
    }
}
