/*
 * JSON body pairing an Int filterId with a nullable newName string.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class SetFilterNameRequest(
    @SerializedName("filterId") val filterId: Int,
    @SerializedName("newName") val newName: String?
)
