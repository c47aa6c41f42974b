/*
 * Request body naming the car to remove, serialized under the JSON key autoId.
 */
package com.priravik.driver.domain.model.changecar

import com.google.gson.annotations.SerializedName

data class RemoveCarRequest(
        @SerializedName("autoId") val carId: String
)
