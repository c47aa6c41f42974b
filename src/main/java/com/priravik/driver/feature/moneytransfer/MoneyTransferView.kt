package com.priravik.driver.feature.moneytransfer

import com.priravik.driver.domain.model.Organization

/** The money transfer form as its presenter sees it; the getters throw a ValidationException for an input to correct. */
interface MoneyTransferView {
    fun getLogin(): String

    fun getSum(): String

    fun getOrganization(): Organization

    fun showOrganizations(organizations: MutableList<Organization>)

    fun onTransferDone(message: String)

    fun onError(e: Exception)

    fun resetForm()
}
