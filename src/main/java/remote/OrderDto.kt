/*
 * The session data a login answer carries, decoded with kotlinx.serialization. Only token is
 * required; every other field falls back to null, zero, false or NONE when the server leaves it
 * out. The nested types group related parts of the session, and each is decoded only when its
 * block is present.
 */
package remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The login's sessionData: the session token and what the driver's session starts with. */
@Serializable
data class OrderDto(
    val token: String,
    val baseId: Int? = null,
    val driverId: Int? = null,
    val callsign: String? = null,
    val loginServerTime: Long = 0L,
    val organizationName: String? = null,
    val currencySymbol: String? = null,
    val placeName: String? = null,
    val placeAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationMaxCount: Int? = null,
    val locationRetryInterval: Int? = null,
    val gpsPolicy: GpsPolicyDto = GpsPolicyDto.NONE,
    val orderReviewTypes: List<OrderReviewTypeDto>? = null,
    val feedTimes: String? = null,
    val agreementUrl: String? = null,
    val sipCredentials: SipCredentialsDto? = null,
    val autoCancelInfo: AutoCancelInfoDto? = null,
    val driverPhoto: DriverPhotoDto? = null,
    val locationStatusConfig: LocationStatusConfigDto? = null,
    val orderRouteEndError: Int? = null,
    val defaultWebViewConfig: WebViewConfigDto? = null,
    val mapStyleUrl: String? = null,
    val onboardings: List<String>? = null,
    val displayMode: DisplayMode? = null,
    val flags: FlagsDto? = null,
) {
    @Serializable
    enum class GpsPolicyDto { NONE, WARNING, REQUIRED }

    @Serializable
    enum class DisplayMode { AUTO, IN_LINE }

    @Serializable
    data class OrderReviewTypeDto(
        val code: String,
        val name: String,
        val positive: String? = null,
        val commentRequired: Boolean = false,
    )

    /**
     * If this block is present but lacks username, password or serverAddress, the whole decode
     * fails, since those fields have no default; stunServerAddress falls back to an empty string.
     */
    @Serializable
    data class SipCredentialsDto(
        val username: String,
        val password: String,
        val serverAddress: String,
        val stunServerAddress: String = "",
    )

    /**
     * Both fields are required once autoCancelInfo is present; when the block is absent, the field
     * stays null.
     */
    @Serializable
    data class AutoCancelInfoDto(val cancelType: Int, val timeForCancel: Long)

    @Serializable
    data class DriverPhotoDto(val previewUrl: String? = null, val sourceUrl: String? = null)

    @Serializable
    data class LocationStatusConfigDto(val timeout: Int? = null, val codes: List<Int>? = null, val message: String? = null)

    /**
     * A config that is present must carry url; title may be missing.
     */
    @Serializable
    data class WebViewConfigDto(val title: String? = null, val url: String)

    /**
     * Each flag reads the server's key without the "is" prefix, so pauseButtonDisabled fills
     * isPauseButtonDisabled, and it stays false when the key is absent.
     */
    @Serializable
    data class FlagsDto(
        @SerialName("pauseButtonDisabled") val isPauseButtonDisabled: Boolean = false,
        @SerialName("panicButtonEnabled") val isPanicButtonEnabled: Boolean = false,
        @SerialName("chatDisabled") val isChatDisabled: Boolean = false,
        @SerialName("hasActiveOrder") val isHasActiveOrder: Boolean = false,
        @SerialName("zoneFilterEnabled") val isZoneFilterEnabled: Boolean = false,
        @SerialName("profileDeletionRequested") val isProfileDeletionRequested: Boolean = false,
    )
}
