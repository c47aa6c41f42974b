/*
 * Button read by Gson, holding only an optional title.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class Button constructor(
        @SerializedName("Title")
        val title: String? = null
)
