/*
 * Wraps an organization id, sent as JSON under the key organizationId.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class OrganizationRequest(
        @SerializedName("organizationId") val id: Long
)
