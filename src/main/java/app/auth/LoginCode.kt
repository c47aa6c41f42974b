package app.auth

/** The server sent a login code: where to (its last five digits) and by which channel. */
data class LoginCode(val lastFiveDigits: String, val variant: LoginVariant) {
    sealed class LoginVariant {
        object Phone : LoginVariant()
    }
}
