/*
 * Gson model holding a host string read from the JSON "url" field.
 */
package com.priravik.driver.domain.model.websocket.data

import com.google.gson.annotations.SerializedName

data class ChangeHostData(
        @SerializedName("url") val host: String
)
