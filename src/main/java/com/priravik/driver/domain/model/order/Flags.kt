/*
 * Carries an order's per-order switches for Gson, mapping each capitalized JSON key named in
 * @SerializedName onto a nullable Long property; the class has no logic, so callers read and
 * interpret each value themselves.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

/**
 * Flags are typed Long rather than Boolean, so numeric JSON values deserialize as they are, and
 * null results from a key that is absent or null.
 */
data class Flags(
    @SerializedName("IsUrgent") val isUrgent: Long? = null,
    @SerializedName("IsFeedbackAvailable") val isFeedbackAvailable: Long? = null,
    @SerializedName("IsReviewSupported") val isReviewSupported: Long? = null,
    @SerializedName("IsPlayerSupported") val isPlayerSupported: Long? = null,
    @SerializedName("IsChatWithOperatorSupported") val isChatWithOperatorSupported: Long? = null,
    @SerializedName("IsReopenAvailable") val isReopenAvailable: Long? = null,
    @SerializedName("IsFiscalizationAllowed") val isFiscalizationAllowed: Long? = null,
    @SerializedName("IsOperatorAvailable") val isOperatorAvailable: Long? = null,
    @SerializedName("IsActiveOrder") val isActiveOrder: Long? = null,
    @SerializedName("IsFeedTimeEditDisabled") val isFeedTimeEditDisabled: Long? = null,
    @SerializedName("IsArrivalTimeChangeDisabled") val isArrivalTimeChangeDisabled: Long? = null,
    @SerializedName("IsDriverCanFillReceipts") val isDriverCanFillReceipts: Long? = null
)
