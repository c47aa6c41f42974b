/*
 * Gson-mapped driver state made of an offset, a nullable string-to-string map of flags and a list
 * of Navigator entries.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class DriverState(

    @SerializedName("Offset")
    val offset: Long = 0,

    @SerializedName("Flags")
    val flags: Map<String, String>? = emptyMap(),

    @SerializedName("Navigators")
    val navigators: List<Navigator> = emptyList()
)
