/*
 * Response adding a NeedToReload integer to the inherited StatusResponse fields.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class RequestOrderResponse(@SerializedName("NeedToReload") val needToReload: Int) :
    StatusResponse()
