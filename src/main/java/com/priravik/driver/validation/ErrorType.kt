package com.priravik.driver.validation

/** Which input of a form a ValidationException is about. */
enum class ErrorType {
    SUM_FORMAT,
    LOGIN_FORMAT,
    SERVICE_FORMAT,
    ORDER_ID_FORMAT,
    PAYMENT_METHOD_FORMAT,
}
