package app.request

import app.auth.SessionToken

/** Device and session values that go with one request to the api. */
class ApiRequest(
    val url: String,
    val udid: String,
    val session: SessionToken,
    val isWebSocket: Boolean,
    val theme: Theme,
    val userPid: String,
    val traceparent: String,
    val phone: String?,
    val callsign: String?
) {
    class Theme(val isDark: Boolean)
}
