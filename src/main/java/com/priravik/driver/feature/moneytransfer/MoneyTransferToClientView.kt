package com.priravik.driver.feature.moneytransfer

import com.priravik.driver.domain.model.Organization
import com.priravik.driver.validation.ValidationException

/** The money transfer to the client of an order as its presenter sees it; the getters throw a ValidationException for an input to correct. */
interface MoneyTransferToClientView {
    @Throws(ValidationException::class)
    fun getAmount(): String

    @Throws(ValidationException::class)
    fun getOrderId(): Long

    fun onOrganizationsLoaded(list: List<Organization>)

    fun onRequestError(e: Exception)

    fun showMessageAndFinish(message: String)
}
