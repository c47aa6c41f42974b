/*
 * Builds one record of app, device, screen, CPU and OS details whose JSON keys come from the
 * SerializedName annotations. The companion's create fills it from a PlatformFactory by reading
 * appInfo and deviceInfo, including deviceInfo's hardware, screen, CPU and system parts. Nullable
 * readings become empty strings or a fallback language code, so every field ends up non-null.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName
import com.priravik.driver.platform.PlatformFactory
import java.util.Locale

/**
 * Every property has an empty or zero default, so an instance can be built with no arguments or
 * any subset of them.
 */
data class UserMetadata(
        @SerializedName("AppVersion") val appVersion: String = "",
        @SerializedName("AppVersionCode") val appVersionCode: Int = 0,
        @SerializedName("Pack") val packageName: String = "",
        @SerializedName("AndroidID") val androidId: String = "",
        @SerializedName("SerialNo") val serial: String = "",
        @SerializedName("HWManufacturer") val deviceManufacturer: String = "",
        @SerializedName("HWBrand") val deviceBrand: String = "",
        @SerializedName("HWModel") val deviceModel: String = "",
        @SerializedName("HWBoard") val deviceBoard: String = "",
        @SerializedName("Type") val screenType: String = "",
        @SerializedName("ScreenSize") val screenSize: String = "",
        @SerializedName("ScreenResolution") val screenResolution: Int = 0,
        @SerializedName("RAM") val totalMemory: Long = 0L,
        @SerializedName("CPUHardware") val cpuHardware: String = "",
        @SerializedName("CPUModel") val cpuModel: String = "",
        @SerializedName("ABI") val cpuAbi: String = "",
        @SerializedName("OSVersion") val systemVersion: String = "",
        @SerializedName("OSVersionName") val systemVersionName: String = "",
        @SerializedName("ApiLevel") val systemApiLevel: Int = 0,
        @SerializedName("BuildID") val systemBuildId: String = "",
        @SerializedName("OSLocale") val systemLocale: String = "",
        @SerializedName("OpenGL") val openGlVersion: String = ""
) {
    companion object {
        /**
         * Reads appInfo and deviceInfo from the factory once each, and keeps deviceInfo's
         * sub-objects in locals, before building the record.
         */
        fun create(platformFactory: PlatformFactory): UserMetadata {
            val appInfo = platformFactory.appInfo
            val deviceInfo = platformFactory.deviceInfo
            val deviceHardwareInfo = deviceInfo.hardwareInfo
            val screenInfo = deviceInfo.screenInfo
            val cpuInfo = deviceInfo.cpuInfo
            val systemInfo = deviceInfo.systemInfo
            // The first argument is positional and binds to appVersion, the first constructor
            // parameter; the rest are named, so their order need not match the constructor. A null
            // screen type or size gives "" rather than "null", because toString runs only through
            // the safe call. A null locale falls back to English, giving "en". Only the language
            // code is kept, so a Russian-Russia locale gives "ru".
            return UserMetadata(appInfo.appVersion(),
                    appVersionCode = appInfo.versionCode,
                    androidId = deviceInfo.androidId,
                    deviceManufacturer = deviceHardwareInfo.manufacturer,
                    deviceBrand = deviceHardwareInfo.brand,
                    deviceModel = deviceHardwareInfo.model,
                    deviceBoard = deviceHardwareInfo.board,
                    screenType = screenInfo.type?.toString().orEmpty(),
                    screenSize = screenInfo.size?.toString().orEmpty(),
                    screenResolution = screenInfo.resolution,
                    packageName = appInfo.packageName,
                    serial = deviceInfo.serial,
                    totalMemory = deviceInfo.totalMemory,
                    cpuHardware = cpuInfo.hardware.orEmpty(),
                    cpuModel = cpuInfo.model.orEmpty(),
                    cpuAbi = cpuInfo.abi,
                    systemVersion = systemInfo.version,
                    systemVersionName = systemInfo.versionName,
                    systemApiLevel = systemInfo.apiLevel,
                    systemBuildId = systemInfo.buildId,
                    systemLocale = (systemInfo.locale ?: Locale.ENGLISH).language,
                    openGlVersion = deviceInfo.openGlVersion
            )
        }
    }
}
