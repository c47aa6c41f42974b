package model

/** A message from the server to show as it is. */
data class ErrorMessage(val message: String)
