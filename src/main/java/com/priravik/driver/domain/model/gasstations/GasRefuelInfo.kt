/*
 * Status of a refuel session; the raw status code stays private and only feeds isFinished.
 */
package com.priravik.driver.domain.model.gasstations

import com.priravik.driver.domain.model.SimpleListItem

data class GasRefuelInfo(val canCancel: Boolean,
                         val details: List<SimpleListItem>,
                         val uid: String,
                         private val statusCode: String,
                         val statusName: String,
                         val message: String) {
    /**
     * True only for the two closed codes; any other code, including an unknown one, counts as
     * unfinished.
     */
    val isFinished: Boolean
        get() = statusCode in listOf("BENZUBER_CLOSED_CANCEL", "BENZUBER_CLOSED_OK")
}
