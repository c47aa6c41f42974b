/*
 * Gson model of one menu group: list items plus display options, every field nullable and mutable.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class MenuGroup(
    @SerializedName("Code") var code: String? = null,
    @SerializedName("Type") var type: String? = null,
    @SerializedName("Items") var items: List<SimpleListItem>? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("SingleCheck") var singleCheck: Boolean? = null,
    @SerializedName("BgColor") var bgColor: List<String>? = null,
    @SerializedName("ExpandableText") var expandableText: String? = null,
    @SerializedName("ExpandState") var expandState: String? = null,
) {
    /**
     * True only when expandable text has a non-whitespace character; null, empty or blank text
     * gives false.
     */
    val isExpandable: Boolean
        get() = expandableText.isNullOrBlank().not()
}
