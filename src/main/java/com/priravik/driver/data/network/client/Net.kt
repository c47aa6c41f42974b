package com.priravik.driver.data.network.client

import okhttp3.OkHttpClient

/** The app's HTTP clients of the older services. */
object Net {
    private val client by lazy { OkHttpClient() }

    /** The client that downloads files (pictures, voice prompts) by their full URL, outside the driver session. */
    @JvmStatic
    fun getImageClient(): OkHttpClient = client
}
