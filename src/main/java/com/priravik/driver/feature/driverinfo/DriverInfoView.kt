package com.priravik.driver.feature.driverinfo

import com.priravik.driver.domain.model.ChangePhoneResponse
import com.priravik.driver.domain.model.Email
import com.priravik.driver.domain.model.SimpleListItem

/** The driver's profile screen as its presenter drives it. */
interface DriverInfoView {

    /** The server's message; the profile is then loaded again. */
    fun showMessage(msg: String)

    /** The profile's rows; flatDivider draws the flat divider between them. */
    fun showInformation(actions: List<SimpleListItem>, flatDivider: Boolean)

    /** Opens the e-mail dialog with the current address. */
    fun showEmailEdit(email: Email)

    /** A phone change waits for the code sent by SMS. */
    fun showConfirmDialog(confirm: ChangePhoneResponse)

    fun hideLoading()

    /** A request failed. */
    fun onError(e: Exception)

    /** The driver signed out: the screen closes with its result. */
    fun finishWithResult()
}
