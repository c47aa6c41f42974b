/*
 * Gson-mapped car record whose integer IsSelected field is read through a Boolean property.
 */
package com.priravik.driver.domain.model.changecar

import com.google.gson.annotations.SerializedName

data class Automobile(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("IsSelected") private val _isSelected: Int? = null
) {

    /**
     * True only when IsSelected is exactly 1; null, 0 or any other value gives false.
     */
    val isSelected: Boolean
        get() = _isSelected != null && _isSelected == 1

    /**
     * Defaults to false; CarInfo.autoList sets it when the list holds more than one car.
     */
    var canRemove: Boolean = false
}
