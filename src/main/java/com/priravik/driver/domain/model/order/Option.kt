/*
 * Describes one order option read from JSON, with an OptionCode type and a private numeric accept
 * flag that only isNeedAccept exposes.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName
import com.priravik.driver.domain.model.OptionCode

data class Option(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("UnitInfo")
    val unitInfo: String? = null,
    @SerializedName("Count")
    val count: Long? = null,
    @SerializedName("CountString")
    val countString: String? = null,
    @SerializedName("OptionType")
    val optionType: OptionCode? = null,
    @SerializedName("DataType")
    val dataType: String? = null,
    @SerializedName("VisibleType")
    val visibleType: Long? = null,
    @SerializedName("Source")
    val source: String? = null,
    @SerializedName("NeedAccept")
    private val needAccept: Long? = null
) {
    /**
     * Only a positive value means acceptance is needed: 1 gives true, while 0, negatives and null
     * give false.
     */
    val isNeedAccept: Boolean get() = needAccept != null && needAccept > 0L
}
