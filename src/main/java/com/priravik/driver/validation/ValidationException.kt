package com.priravik.driver.validation

/** A form input the driver has to correct; the message says how. */
class ValidationException(message: String, val type: ErrorType) : Exception(message)
