/*
 * Wraps one named entry read from the JSON "Name" key.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("Name")
    val name: String? = null
) {
    /**
     * A null name prints as empty text.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
