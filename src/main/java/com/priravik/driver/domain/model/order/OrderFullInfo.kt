/*
 * Holds an order's full details as read from JSON by Gson, with a nested block per topic (price,
 * client, geo, flags and others) and a map of buttons. Every field is nullable. The computed
 * members after the constructor turn those nulls into plain defaults: zero, false, an empty string
 * or a null type, so callers need no null checks.
 */
package com.priravik.driver.domain.model.order

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.priravik.driver.domain.model.OrderType
import com.priravik.driver.domain.model.StatusResponse

data class OrderFullInfo(

    @SerializedName("Id")
    val orderId: Long? = null,
    @SerializedName("OrderVersion")
    val orderVersion: String? = null,

    @SerializedName("Hash")
    private val hash: Long? = null,
    @SerializedName("StartInfo")
    val startInfo: Long? = null,
    @SerializedName("ZoneType")
    val zoneType: Long? = null,
    @SerializedName("IsRequested")
    private val _isRequested: Long? = null,
    @SerializedName("DriverAutoList")
    val driverAutoList: List<Long>? = null,

    @SerializedName("AdditionalInformation")
    val additionalInformation: String? = null,
    @SerializedName("LengthOutInfo")
    val lengthOutInfo: String? = null,
    @SerializedName("SubInfo")
    val subInfo: String? = null,
    @SerializedName("TariffTypeName")
    val tariffTypeName: String? = null,
    @SerializedName("DateStartString")
    val dateStartString: String? = null,
    @SerializedName("DateStart")
    val dateStart: String? = null,
    @SerializedName("DateCompleteInfo")
    val dateCompleteInfo: String? = null,
    @SerializedName("OrderText")
    val orderText: String? = null,
    @SerializedName("OrderDriverSetDate")
    val orderDriverSetDate: Long? = null,
    @SerializedName("DriveStartTimestamp")
    val driveStartTimestamp: Long? = null,
    @SerializedName("OrderDeadline")
    val orderDeadline: Long? = null,
    @SerializedName("OrderAccept")
    val orderAccept: Long? = null,
    @SerializedName("FeedCalcTime")
    val feedCalcTime: Long? = null,
    @SerializedName("OrderType")
    val orderType: String? = null,
    @SerializedName("OffroadError")
    val offroadError: Long? = null,
    @SerializedName("OrderWaitStartDate")
    val orderWaitStartDate: Long? = null,
    @SerializedName("OrderWaitEndTime")
    val orderWaitEndTime: Long? = null,
    @SerializedName("ArrivalTimeIsLong")
    val arrivalTimeIsLong: Long? = null,

    @SerializedName("Flags")
    val flags: Flags? = null,
    @SerializedName("PriceDetailsBlock")
    val priceDetailsBlock: PriceDetailsBlock? = null,
    @SerializedName("ClientInformation")
    val clientInformation: ClientInformation? = null,
    @SerializedName("GeoInformationBlock")
    val geoInformationBlock: GeoInformationBlock? = null,
    @SerializedName("OrganizationBlock")
    val organizationBlock: OrganizationBlock? = null,
    @SerializedName("Auction")
    val auction: Auction? = null,
    @SerializedName("MarkerBlock")
    val markerBlock: MarkerBlock? = null,
    @SerializedName("Purchases")
    val purchases: Purchases? = null,
    @SerializedName("TaximeterData")
    val taximeterData: TaximeterData? = null,
    @SerializedName("ProgressStatusPanel")
    val progressStatusPanel: ProgressStatusPanel? = null,
    @SerializedName("Buttons")
    val buttons: Map<String, Button>? = null,

    @SerializedName("Behaviour")
    val behaviour: String? = null,

    @SerializedName(value = "Tip")
    val tip: Tip? = null,

    @SerializedName(value = "Icons")
    val icons: List<String>? = null
) : StatusResponse() {

    // A missing hash reads as 0.
    val orderHash: Long
        get() = hash ?: 0L

    // The zone type, even when null, is mapped through OrderType.fromZoneId and compared by
    // reference with MY_CLOSED.
    val isClosed: Boolean
        get() = OrderType.fromZoneId(zoneType) === OrderType.MY_CLOSED

    // True when the client comment has non-whitespace text, or the price block reports an option
    // that needs acceptance; a missing block counts as false for its part.
    val isNeedAccept: Boolean
        get() = !clientInformation?.clientComment.isNullOrBlank() ||
                priceDetailsBlock?.hasOptionNeedAccept() == true

    fun isReopenAllowed(): Boolean {
        // Any positive value of the reopen flag allows reopening, so 1 gives true and 0 gives
        // false; a null flags block or a null field gives false.
        return flags?.isReopenAvailable?.toLong()?.let { it > 0 } ?: false
    }

    // Only a positive stored value counts as requested, so 1 gives true, while 0, -1 and null all
    // give false.
    val isRequested: Boolean
        get() = _isRequested?.let { it > 0 } ?: false

    // Builds the confirmation text by putting a newline before each non-empty part, so option
    // names "A" and comment "B" give "\nA\nB", and no parts give "".
    val confirmMessage: String
        get() {
            val msg = StringBuilder()
            priceDetailsBlock?.getOptionNames()?.let {
                if (!TextUtils.isEmpty(it)) msg.append("\n")
                // Appended even when empty, which adds nothing, so the newline above is only
                // written for real option names.
                msg.append(it)
            }
            clientInformation?.clientComment?.let {
                // A blank comment is skipped entirely, newline included, which matches the blank
                // check in isNeedAccept.
                if (it.isNotBlank()) {
                    msg.append("\n")
                    msg.append(it)
                }
            }
            return msg.toString()
        }

    val firstAddressType: Int?
        get() {
            val addresses = geoInformationBlock?.addresses
            // A null or empty address list gives null. Otherwise the result is the first address's
            // POI marker as an Int, or null when that marker is null.
            return if (addresses.isNullOrEmpty())
                null
            else
                addresses[0].isItPoi?.toInt()
        }
}
