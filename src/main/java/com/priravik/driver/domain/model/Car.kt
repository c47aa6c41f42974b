package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

/** One of the driver's cars, as an organization's car entries name it by id. */
data class Car(
    @SerializedName("Id") val autoId: Long? = null,
    @SerializedName("Name") val autoName: String? = null,
)
