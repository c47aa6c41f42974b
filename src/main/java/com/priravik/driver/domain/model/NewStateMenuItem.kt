/*
 * Carries a menu item id and its new value, both mapped by Gson.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class NewStateMenuItem(
    @SerializedName("itemId")
    val itemId: String,
    @SerializedName("newValue")
    val newValue: String
)
