/*
 * Wraps the "Options" list of Option items in a StatusResponse subclass.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class OptionsResponse(
    @SerializedName("Options")
    val options: List<Option>
) : StatusResponse()
