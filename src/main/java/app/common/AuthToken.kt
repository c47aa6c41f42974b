package app.common

/** The signed-in driver's token, as links that open the driver's own pages carry it. */
data class AuthToken(val value: String)
