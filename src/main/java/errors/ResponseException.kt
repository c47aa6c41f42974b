package errors

import app.api.ApiResponse

/** Thrown for an api answer whose envelope says it failed. */
class ResponseException(
    val statusCode: Long?,
    val hasPush: Boolean,
    val needToReload: Boolean,
    val url: String,
    val response: ApiResponse
) : RuntimeException(response.message)
