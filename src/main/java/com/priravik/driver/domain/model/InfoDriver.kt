/*
 * Driver info mapped by Gson from the keys Autos, Info and Orgs, with each list empty by default.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class InfoDriver(
    @SerializedName("Autos")
    val cars: List<Car> = emptyList(),
    @SerializedName("Info")
    val info: List<SimpleListItem> = emptyList(),
    @SerializedName("Orgs")
    val organization: List<Organization> = emptyList()
)
