/*
 * Sends a parsed QR code string to JSON under the ParsedQrCode key.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class ReceiptBody(
    @SerializedName("ParsedQrCode")
    val data: String
)
