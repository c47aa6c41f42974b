package com.priravik.driver.exceptions

/**
 * A screen was opened without an argument it cannot work without (an order id, an alarm id).
 */
class MissingArgumentException(message: String? = null) : Exception(message)
