/*
 * Response with the car list and an AddingUrl string; reading autoList decides which cars may be
 * removed, so at least one car always remains.
 */
package com.priravik.driver.domain.model.changecar

import com.google.gson.annotations.SerializedName
import com.priravik.driver.domain.model.StatusResponse

data class CarInfo(
    @SerializedName("Autos") private val _autoList: List<Automobile>? = null,
    @SerializedName("AddingUrl") val url: String? = null
) : StatusResponse() {

    val autoList: List<Automobile>
        get() {
            // A missing Autos array falls through to an empty list.
            if (_autoList != null) {
                // With two cars, both get canRemove = true; a single car keeps false, so it cannot
                // be removed.
                return if (_autoList.size > 1) {
                    _autoList.map {
                        // apply changes the stored Automobile objects themselves, so the flag
                        // stays set on later reads too.
                        it.apply {
                            canRemove = true
                        }
                    }
                } else {
                    _autoList
                }
            }
            return emptyList()
        }
}
