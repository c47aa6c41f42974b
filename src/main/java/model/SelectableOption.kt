package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One option of a server's list the driver picks from: its id, title, whether it is the chosen one, and its value. */
@Serializable
data class SelectableOption(
    @SerialName("Id") val id: String? = null,
    @SerialName("Title") val title: String? = null,
    @SerialName("IsSelected") val isSelected: Boolean = false,
    @SerialName("Value") val value: String? = null,
)
