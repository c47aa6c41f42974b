/*
 * Describes the installed app to the server: Udid, version name and code, API level, package name,
 * and an optional source string that defaults to empty.
 */
package com.priravik.driver.domain.model.settings

import com.google.gson.annotations.SerializedName

data class ApplicationSettings(

    @SerializedName("Udid")
    val udid: String,

    @SerializedName("Version")
    val version: String,

    @SerializedName("VersionCode")
    val versionCode: Int,

    @SerializedName("Sdk")
    val apiLevel: Int,

    @SerializedName("Pack")
    val packageName: String,

    @SerializedName("Source")
    val sourceCode: String? = "",
)
