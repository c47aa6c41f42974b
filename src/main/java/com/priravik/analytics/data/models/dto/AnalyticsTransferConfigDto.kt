/*
 * Describes the JSON analytics transfer configuration for kotlinx.serialization: a top-level
 * object with nested Timeout and Batch objects, each property bound to the key in its SerialName.
 */
package com.priravik.analytics.data.models.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class AnalyticsTransferConfigDto(
    @SerialName("host") val host: String?,
    @SerialName("timeout") val timeout: Timeout?,
    @SerialName("jsonSchemeVersion") val jsonSchemeVersion: Int?,
    @SerialName("batch") val batch: Batch?,
    @SerialName("requiredEvents") val requiredEvents: List<String?>?,
    @SerialName("eventsForWhichLocationNeeded") val eventsForWhichLocationNeeded: List<String?>?,
    @SerialName("eventsForNextSession") val eventsForNextSession: List<String?>?,
) {

    @Serializable
    data class Timeout(
        @SerialName("connect") val connect: Long?,
        @SerialName("read") val read: Long?,
        @SerialName("write") val write: Long?,
    )

    /**
     * accumulationTime is the only non-nullable property here, so a JSON null for it fails
     * decoding rather than giving null.
     */
    @Serializable
    data class Batch(
        @SerialName("sizeLimit") val sizeLimit: Int?,
        @SerialName("accumulationTime") val accumulationTime: Int,
    )

}
