package com.priravik.driver.data.network.client

import com.priravik.driver.data.network.ApiService

/** Hands out the older requests' service (VmesteHandler: api().getVmesteLink()). */
class SmsRepository(private val apiService: ApiService) {
    fun api(): ApiService = apiService
}
