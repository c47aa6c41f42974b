package model

/** How long until a login code may be sent again. */
data class CodeResendTime(val millis: Long)
