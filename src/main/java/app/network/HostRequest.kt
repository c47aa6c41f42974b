package app.network

import kotlinx.serialization.Serializable

/** The body of api/v1/host/detect: what the server picks the driver's regional host by. */
@Serializable
class HostRequest(
    val baseId: Int?,
    val driverId: Int?,
    val coordinates: Coordinates?,
    val mccCode: Int?,
    val appId: String,
    val token: String?,
) {
    @Serializable
    class Coordinates(val latitude: Double, val longitude: Double)
}
