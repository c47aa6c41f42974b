/*
 * Gson payload that pairs a push token with device identifiers and user metadata; create fills
 * udid, imei and metadata from the same PlatformFactory.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName
import com.priravik.driver.platform.DeviceInfo
import com.priravik.driver.platform.PlatformFactory

data class SetPushTokenInfo(
    @SerializedName("udid") val udid: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("token") val token: String,
    @SerializedName("metadata") val metadata: UserMetadata
) {
    companion object {
        /**
         * Reads both identifiers from a single DeviceInfo fetch and passes the token through
         * unchanged.
         */
        fun create(pushToken: String, platformFactory: PlatformFactory): SetPushTokenInfo {
            val deviceInfo: DeviceInfo = platformFactory.getDeviceInfo()
            return SetPushTokenInfo(
                deviceInfo.getUdid(),
                deviceInfo.getImei(),
                pushToken,
                UserMetadata.create(platformFactory)
            )
        }
    }
}
