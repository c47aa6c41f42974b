package app.dto

import kotlinx.serialization.Serializable

/** What every login request carries about the device, its place and its last session. */
@Serializable
data class CommonArgumentsDto(
    val reason: String,
    val lastSessionToken: String? = null,
    val baseId: Int? = null,
    val host: String,
    val language: String,
    val preferences: String,
    val coordinates: CoordinatesDto? = null,
    val abTests: List<String> = emptyList(),
    val mccCode: Int? = null,
    val driverId: Int? = null,
) {
    @Serializable
    data class CoordinatesDto(val lat: Double, val lon: Double)
}
