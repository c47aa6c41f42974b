package app.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who the current order comes from: its organization and tariff, which the toolbar's subtitle
 * shows, and its pickup point. */
@Serializable
data class StructInfo(
    @SerialName("Organization") val organization: String? = null,
    @SerialName("Tariff") val tariff: String? = null,
    /** The pickup point as [latitude, longitude]. */
    @SerialName("Points") val points: List<Double>? = null
)
