/*
 * Top-level Gson payload wrapping menu groups; the list may be absent.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class MenuExtensionResponse(
    @SerializedName("Groups")
    val groups: List<MenuGroup>?
)
