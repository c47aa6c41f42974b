package com.priravik.driver.domain.model.websocket

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class WebSocketMessage(
        @SerializedName("type") val type: String?,
        @SerializedName("data") val data: String?,
        @SerializedName("event") val event: String?,
        @SerializedName("guid") val guid: String?
) {

    // Parses the data payload; null when there is none or it can't be parsed.
    inline fun <reified T> getData(): T? {
        val json = data
        if (json != null) {
            val gson = Gson()
            // The anonymous TypeToken keeps T with its generic arguments, which works because the
            // function is inline and reified.
            return runCatching { gson.fromJson<T>(json, object : TypeToken<T>() {}.type) }.getOrNull()
        }
        return null
    }

}
