/*
 * Gson-mapped support menu entry: the type enum flags feedback and outside-link rows, and any
 * value starting with tg: marks a Telegram entry.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class SupportItem(
    @SerializedName("Title") val title: String? = "",
    @SerializedName("Subtitle") val subTitle: String? = "",
    @SerializedName("Type") var type: SupportItemType = SupportItemType.UNKNOWN,
    @SerializedName("Value") val value: String? = ""
) {

    val isFeedback get() = type == SupportItemType.FEEDBACK

    val isOutsideLink get() = type == SupportItemType.OUTSIDE_LINK

    /**
     * A null value yields false.
     */
    val isTelegram get() = value?.startsWith("tg:") == true
}
