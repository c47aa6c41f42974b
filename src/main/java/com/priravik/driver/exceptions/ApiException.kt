package com.priravik.driver.exceptions

/** The server answered a request with a refusal; the message is the server's. */
class ApiException(message: String?) : Exception(message)
