package app.auth

/** The driver's session token as the login hands it out; empty before the first login. */
data class SessionToken(val token: String) {

    /** A blank token was never handed out by a login. */
    fun isInvalid(): Boolean = token.isBlank()

    companion object {
        /** The token before any login. */
        @JvmStatic
        val empty: SessionToken = SessionToken("")
    }
}
