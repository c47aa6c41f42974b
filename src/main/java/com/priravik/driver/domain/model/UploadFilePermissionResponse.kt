/*
 * Gson-mapped reply to an upload-permission request, holding an optional token, note, integer
 * status and file upload host on top of StatusResponse.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class UploadFilePermissionResponse(
    @SerializedName("Token") val token: String? = null,
    @SerializedName("Note") val note: String? = null,
    @SerializedName("Status") val status: Int? = null,
    @SerializedName("FileUploadHost") val fileUploadHost: String?
): StatusResponse()
