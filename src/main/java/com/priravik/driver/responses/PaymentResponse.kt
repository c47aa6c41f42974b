package com.priravik.driver.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer to a top-up: Status "1" when it went through; then the payment page to open (Url,
 * posted with PostParams when given), or no page when the money is already on the account.
 */
data class PaymentResponse(
    @SerializedName("Status") val status: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Url") val url: String? = null,
    @SerializedName("PostParams") val postParams: String? = null
)
