package com.priravik.driver.api.services

import app.network.HttpClient
import app.network.HttpMethod
import com.google.gson.Gson
import com.priravik.driver.domain.model.order.offer.SetOrderOfferStateBody

/**
 * Order requests of the offer notification. The code does not name the request that reports an
 * offer's state; it is called SetOrderOfferState here (ID in the query, the state as
 * SetOrderOfferStateBody).
 */
class OrderService(private val httpClient: HttpClient) {

    /** Reports the offer of the order [id] in [status] (see SetOrderOfferStateBodyKt); no id, no request. */
    suspend fun updateOfferStatus(id: Long?, status: String) {
        if (id == null) return
        httpClient.request("SetOrderOfferState") {
            method = HttpMethod.POST
            parameter("ID", id)
            setBody(Gson().toJson(SetOrderOfferStateBody(status)))
        }
    }
}
