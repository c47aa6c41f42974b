/*
 * Gson-serialized body holding one taxpayer number under the same JSON key.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class EnableSelfEmploymentModeBody(

    @SerializedName("individualTaxpayerNumber")
    val individualTaxpayerNumber: String
)
