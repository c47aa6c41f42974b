package com.priravik.driver.feature.funds

import com.priravik.driver.validation.ValidationException
import timber.log.Timber

/** Keeps a failed top-up in the log; an input the driver has to correct is no failure. */
class ReplenishErrorHandler {
    fun handle(e: Exception) {
        if (e !is ValidationException) Timber.e(e, "Adding funds failed")
    }
}
