/*
 * Gson-mapped entry for a car within an organization, holding its identifier, status name, code
 * and colour, a bundle number and a read-only flag.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class CarInOrganization(

    @SerializedName("Id")
    var carId: Long? = null,

    @SerializedName("StatusName")
    var statusName: String? = null,

    @SerializedName("StatusCode")
    var statusCode: CarStatusCode = CarStatusCode.FREE_RIDE,

    @SerializedName("StatusColor")
    var statusColor: String = "#898989",

    @SerializedName("DriverAutoBundle")
    var autoBundle: Long = 0L,

    @SerializedName("IsReadOnly")
    var isReadOnly: Int? = 0
) {

    /**
     * A null IsReadOnly compares unequal to 0 and yields false, so only an explicit 0 counts as
     * editable.
     */
    fun isNotReadOnly(): Boolean {
        return try {
            isReadOnly == 0
        } catch (ignored: Exception) {
            true
        }
    }
}
