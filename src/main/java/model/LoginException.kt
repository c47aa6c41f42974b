package model

/** A login the server refused, with the server's own message. */
class LoginException(message: String?) : Exception(message)
