package com.priravik.analytics.data.models.dto

import kotlinx.serialization.Serializable
import ve.c_2

/**
 * Every field and list element is nullable, so consumers must handle missing values themselves.
 */
@Serializable
data class AnalyticsTransferConfigDto(
    @c_2("host") val host: String?,
    @c_2("timeout") val timeout: Timeout?,
    @c_2("jsonSchemeVersion") val jsonSchemeVersion: Int?,
    @c_2("batch") val batch: Batch?,
    @c_2("requiredEvents") val requiredEvents: List<String?>?,
    @c_2("eventsForWhichLocationNeeded") val eventsForWhichLocationNeeded: List<String?>?,
    @c_2("eventsForNextSession") val eventsForNextSession: List<String?>?,
) {

    @Serializable
    data class Timeout(
        @c_2("connect") val connect: Long?,
        @c_2("read") val read: Long?,
        @c_2("write") val write: Long?,
    )

    /**
     * Only accumulationTime is non-nullable here, so a payload with null for it fails decoding.
     */
    @Serializable
    data class Batch(
        @c_2("sizeLimit") val sizeLimit: Int?,
        @c_2("accumulationTime") val accumulationTime: Int,
    )

}
