/*
 * Describes one order option, mapped by Gson from capitalized JSON keys, plus derived properties
 * for display and checks. The raw integer flags ReadOnly and CanFillReceipts are exposed only
 * through Boolean getters. canProceed, isFilled and isValid are recomputed on every access.
 * Because value, type and code are mutable, changing them changes those results. optionIcon
 * matches code against the companion constants to choose a drawable resource.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName
import com.priravik.R
import com.priravik.driver.feature.validation.OptionValidator
import com.priravik.driver.util.InputValidator

data class Option(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Value")
    var value: String? = null,
    @SerializedName("ValuesList")
    val valueList: List<String>? = null,
    @SerializedName("Type")
    var type: OptionType = OptionType.UNKNOWN,
    @SerializedName("Code")
    var code: String? = null,
    @SerializedName("ReadOnly")
    private val readOnly: Int = 0,
    @SerializedName("Source")
    val source: String? = null,
    @SerializedName("Hint")
    val hint: String? = null,
    @SerializedName("Required")
    val requiredMessage: String? = null,
    @SerializedName("Min")
    val minValue: String? = null,
    @SerializedName("Max")
    val maxValue: String? = null,
    @SerializedName("MinMaxValidation")
    val wrongRangeMessage: String? = null,
    @SerializedName("CanFillReceipts")
    val _canFillReceipts: Int? = null
) {

    /**
     * Only an exact 1 counts as true; null, 0 or any other number gives false.
     */
    val canFillReceipts: Boolean
        get() = _canFillReceipts != null && _canFillReceipts == 1

    /**
     * Editable unless ReadOnly is exactly 1, so the default 0 and any other number mean editable.
     */
    val isNotReadOnly: Boolean
        get() = readOnly != 1

    val canProceed: Boolean
        get() = when {
            // Gson can leave type null at runtime despite its non-null declaration; the cast to a
            // nullable type lets this check compile.
            type == OptionType.UNKNOWN || (type as OptionType?) == null -> false
            // A selectable option needs valueList to pass InputValidator.isNotEmpty; every other
            // known type may proceed.
            type == OptionType.SELECTABLE -> InputValidator.isNotEmpty(valueList)
            else -> true
        }

    /**
     * Delegates entirely to OptionValidator, evaluated anew on each read.
     */
    val isValid: Boolean
        get() = OptionValidator.validate(this)

    /**
     * A null or unmatched code falls back to the same icon as DOP_USLUGI; mileage, waiting and
     * towing icons are each shared by two codes.
     */
    val optionIcon: Int
        get() = when (code) {
            GIVOTNIE -> R.drawable.ic_animals
            KONDER -> R.drawable.ic_conditioner
            ZONE_SPECIAL -> R.drawable.ic_priority_order
            PRIKURIT -> R.drawable.ic_battery
            PROBEG_MEGGOROD -> R.drawable.ic_mileage
            TIPS -> R.drawable.ic_tip
            AUCTION -> R.drawable.ic_auction
            BAGAG -> R.drawable.ic_baggage
            PROBEG_GOROD -> R.drawable.ic_mileage
            REGULAR_CLIENT -> R.drawable.ic_constantclient
            SROCHNOST -> R.drawable.ic_urgency
            PURCHASE_PRICE -> R.drawable.ic_receipt_24dp
            CASHBACK -> R.drawable.ic_cashback
            VSTRECHA_PROV -> R.drawable.ic_meet
            OGIDANIE -> R.drawable.ic_waiting
            ORDER_TIME -> R.drawable.ic_waiting
            BUKSIROVKA -> R.drawable.ic_towing
            DOP_USLUGI -> R.drawable.ic_additional_services
            CLIENT_DEBT -> R.drawable.ic_client_debit
            REBENOK -> R.drawable.ic_child
            CHANGE -> R.drawable.ic_change
            DERNUT -> R.drawable.ic_towing
            else -> R.drawable.ic_additional_services
        }

    /**
     * False only when a required message exists and value is missing. For example, Required "Enter
     * sum" with value "" gives false, while a null Required gives true whatever the value.
     */
    val isFilled: Boolean
        get() = !(!requiredMessage.isNullOrEmpty() && value.isNullOrEmpty())

    /**
     * The ZONE_SPECIAL, REGULAR_CLIENT and CLIENT_DEBT strings start with an underscore, so
     * incoming codes must include it to match.
     */
    companion object {
        const val DOP_USLUGI = "DOP_USLUGI"
        const val OGIDANIE = "OGIDANIE"
        const val ORDER_TIME = "ORDER_TIME"
        const val PROBEG_GOROD = "PROBEG_GOROD"
        const val BAGAG = "BAGAG"
        const val AUCTION = "AUCTION"
        const val TIPS = "TIPS"
        const val PROBEG_MEGGOROD = "PROBEG_MEGGOROD"
        const val PRIKURIT = "PRIKURIT"
        const val KONDER = "KONDER"
        const val ZONE_SPECIAL = "_ZONE_SPECIAL"
        const val SROCHNOST = "SROCHNOST"
        const val REGULAR_CLIENT = "_REGULAR_CLIENT"
        const val PURCHASE_PRICE = "PURCHASE_PRICE"
        const val CASHBACK = "CASHBACK"
        const val VSTRECHA_PROV = "VSTRECHA_PROV"
        const val BUKSIROVKA = "BUKSIROVKA"
        const val CLIENT_DEBT = "_CLIENT_DEBT"
        const val REBENOK = "REBENOK"
        const val CHANGE = "CHANGE"
        const val DERNUT = "DERNUT"
        const val GIVOTNIE = "GIVOTNIE"
    }
}
