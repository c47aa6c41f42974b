package com.priravik.driver.exceptions

/**
 * The server refused an order action because options of the order (its extra prices) are still
 * to be filled; the message tells which. A handled one (fatal for the screen) was already dealt
 * with, so the screen shows it no more than as a plain error.
 */
class EmptyOptionsException(message: String?, val isHandled: Boolean = false) : Exception(message) {

    fun isFatal(): Boolean = isHandled
}
