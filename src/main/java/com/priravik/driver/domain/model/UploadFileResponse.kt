/*
 * Gson-mapped result of a file upload, holding a success flag, message, text status, session key,
 * next byte and maximum content length.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class UploadFileResponse(
    @SerializedName("Success") val success: Boolean = false,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Status") val status: String? = null,
    @SerializedName("SessionKey") val sessionKey: String? = null,
    @SerializedName("NextByte") val nextByte: Int? = null,
    @SerializedName("MaxContentLength") val maxContentLength: Long? = null

)
