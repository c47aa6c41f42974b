/*
 * Gson model of a navigation app, with a package name and a URI template; only isInstalled is
 * mutable.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class Navigator(
    @SerializedName("Code") val code: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("PackageName") val packageName: String = "",
    @SerializedName("TemplateUri") val templateUri: String = "",
    @SerializedName("TemplateType") val templateType: String? = null,
    @SerializedName("MarketLink") val marketPage: String? = null,
    var isInstalled: Boolean = false
)
