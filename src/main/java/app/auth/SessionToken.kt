package app.auth

/** The driver's session token as the login hands it out; empty before the first login. */
data class SessionToken(val token: String)
