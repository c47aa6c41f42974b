package order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The clients of the current order (UpdateEx "Clients"), as the older order details give them. */
object OrderClientsDto {

    @Serializable
    data class ClientDto(
        @SerialName("Id") val id: Long? = null,
        @SerialName("Status") val status: String? = null,
        @SerialName("ReservedSeatsCount") val reservedSeatsCount: String? = null,
        @SerialName("TotalAmount") val totalAmount: String? = null,
        @SerialName("Name") val name: String? = null,
        @SerialName("Type") val type: String? = null,
        @SerialName("IsCallAvailable") val isCallAvailable: Long? = null
    )
}
