package app.common

/** The text a server answer carries back to the screen (empty when it sent none). */
data class ServerMessage(val message: String)
