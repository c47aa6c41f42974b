package app.network

import app.api.ApiResponse

/** Sees every decoded api answer with the address it came from; may throw to fail the call. */
interface ResponseCallback {
    fun handle(response: ApiResponse, url: String)
}
