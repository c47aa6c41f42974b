package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A shared intercity trip as the driver creates or edits it (api/v1/shared-intercity/order-create, …/order/{id}/edit). */
@Serializable
class OrderRequest(
    @SerialName("Recipients") val recipients: List<String>? = null,
    @SerialName("StartTime") val startTime: Long? = null,
    @SerialName("FromAddress") val fromAddress: String? = null,
    @SerialName("EndTime") val endTime: Long? = null,
    @SerialName("SeatingNumber") val seatingNumber: Int? = null,
    @SerialName("Comment") val comment: String? = null,
    @SerialName("ContactPhone") val contactPhone: String? = null,
)
