/*
 * Extends StatusResponse with one Uid string, read from JSON key "Uid".
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class VmesteLinkResponse(
        @SerializedName("Uid")
        val uid: String
): StatusResponse()
