package order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The next point of the current order's route (UpdateEx "NextPoint"), as the older order details give it. */
object NextPointDto {

    @Serializable
    data class Address(
        @SerialName("Index") val index: Long? = null,
        @SerialName("MainAddress") val mainAddress: String? = null,
        @SerialName("SubAddress") val subAddress: String? = null,
        @SerialName("RemStart") val remStart: String? = null,
        @SerialName("Latitude") val latitude: Double? = null,
        @SerialName("Longitude") val longitude: Double? = null,
        @SerialName("IsItPoi") val isItPoi: Long? = null
    )
}
