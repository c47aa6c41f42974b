package api

/**
 * The server no longer serves this app version (HTTP 426 Upgrade Required); [message] is the
 * server's own text, when it sent one.
 */
class UnsupportedVersionException(message: String? = null) : Exception(message)
