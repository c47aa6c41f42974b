/*
 * Holds an order's organization details from JSON: id, name, color text and base name, each left
 * null when its key is missing.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class OrganizationBlock(
    @SerializedName("OrganizationId")
    val organizationId: Long? = null,
    @SerializedName("OrganizationName")
    val organizationName: String? = null,
    @SerializedName("OrganizationColor")
    val organizationColor: String? = null,
    @SerializedName("BaseName")
    val baseName: String? = null
)
