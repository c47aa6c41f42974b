/*
 * Order completion status response that adds a refresh-details flag, false unless the server sends
 * it.
 */
package com.priravik.driver.domain.model.order.complete

import com.google.gson.annotations.SerializedName
import com.priravik.driver.domain.model.StatusResponse

data class CompleteOrderResponse(
        @SerializedName("RefreshCompleteDetails") val refreshDetails: Boolean = false
) : StatusResponse()
