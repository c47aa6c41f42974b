package com.priravik.driver.error

/** Whether an error carries a message for the driver (the server's words), rather than needing the general error text. */
object ErrorMessageChecker {
    @JvmStatic
    fun hasMessage(e: Exception): Boolean = !e.message.isNullOrBlank()
}
