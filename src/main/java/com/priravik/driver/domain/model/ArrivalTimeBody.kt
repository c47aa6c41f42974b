/*
 * Wraps an arrival time string that Gson serializes under the key Time.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class ArrivalTimeBody(@SerializedName("Time")
val time: String)
