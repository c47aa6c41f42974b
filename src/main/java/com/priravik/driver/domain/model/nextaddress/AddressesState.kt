/*
 * Gson-mapped point states for one order version, exposing a list that is never null.
 */
package com.priravik.driver.domain.model.nextaddress

import com.google.gson.annotations.SerializedName

data class AddressesState(
    @SerializedName("orderId")
    var orderId: Long = 0,
    @SerializedName("orderVersion")
    val orderVersion: Long = 0,
    @SerializedName("pointStates")
    private var _states: List<PointState>? = emptyList()) {

    var states: List<PointState>
        get() = _states ?: emptyList()
        set(value) {
            _states = value
        }
}
