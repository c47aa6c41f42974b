/*
 * Gson title/value pair; either field stays null when absent.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class TotalAmount(@SerializedName("Title") val title: String? = null,
                       @SerializedName("Value") val value: String? = null)
