/*
 * Pairs a short code with the long code of a ChangePhoneResponse, which is null when the response
 * is null.
 */
package com.priravik.driver.domain.model

data class ConfirmRequest(val shortCode: String = "",
                          val longCode: String? = "") {

    companion object {
        fun from(shortCode: String, response: ChangePhoneResponse?) =
                ConfirmRequest(shortCode, response?.longCode)
    }
}
