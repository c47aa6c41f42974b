package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One titled line of an answer's details (a refuel's liters, sum, pump, ...). */
@Serializable
data class DetailDto(
    @SerialName("Title") val title: String? = null,
    @SerialName("Value") val value: String? = null
)
