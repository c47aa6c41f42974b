package com.priravik.driver.feature.driverinfo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.ChangePhoneResponse
import com.priravik.driver.domain.model.ConfirmRequest
import com.priravik.driver.domain.model.Email
import com.priravik.driver.domain.model.PhoneNumber
import com.priravik.driver.domain.model.SimpleListItem
import logout.LogoutHolder

/**
 * The driver's profile: its rows (GetDriverInfo), the e-mail (SetDriverEmail), the phone number
 * (SetDriverPhone, which may answer with a code to confirm: ConfirmDriverPhone), the bank's phone
 * number (SetDriverBankPhone), and signing out of this phone.
 */
class DriverInfoPresenter(private val view: DriverInfoView, private val context: Context) {

    private var items: List<SimpleListItem> = emptyList()
    private var loading = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** Loads the rows again; a load already under way is not started twice. */
    fun reload() {
        if (loading) return
        loading = true
        object : ApiRequest<Array<SimpleListItem>>("GetDriverInfo") {
            override fun onResult(result: Array<SimpleListItem>?, args: CheckArgs) {
                loading = false
                if (args.success && result != null) {
                    items = result.toList()
                    // The rows are parted by the flat divider unless the server groups them.
                    view.showInformation(items, items.none { it.type == "Group" })
                } else {
                    fail(args)
                }
            }
        }.execute(context)
    }

    /** Opens the e-mail dialog with the address of the profile's e-mail row. */
    fun addEmail() {
        val item = items.firstOrNull { it.type == "Driver_Email" }
        view.showEmailEdit(item?.let { Email.create(it) } ?: Email())
    }

    fun saveEmail(email: Email) {
        send("SetDriverEmail", mapOf("Email" to email.value))
    }

    /** A new phone number is confirmed by the code the server sends to it. */
    fun savePhoneNumber(phoneNumber: PhoneNumber) {
        object : ApiRequest<ChangePhoneResponse>("SetDriverPhone") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("Phone" to phoneNumber.toString())

            override fun onResult(result: ChangePhoneResponse?, args: CheckArgs) {
                when {
                    !args.success || result == null -> fail(args)
                    result.isConfirmed() -> view.showMessage(result.message)
                    else -> view.showConfirmDialog(result)
                }
            }
        }.execute(context)
    }

    /** The phone number the driver's bank knows. */
    fun updatePhoneNumber(phoneNumber: PhoneNumber) {
        send("SetDriverBankPhone", mapOf("Phone" to phoneNumber.toString()))
    }

    fun confirmCode(request: ConfirmRequest) {
        send("ConfirmDriverPhone", mapOf("ShortCode" to request.shortCode, "LongCode" to request.longCode.orEmpty()))
    }

    /** The driver forgets the login on this phone: the session ends and the screen closes. */
    fun logout() {
        LogoutHolder(context).logout(null, LogoutHolder.Reason.ByUser)
        view.finishWithResult()
    }

    /** The login row's hint, held long. */
    fun onLoginHint() {
        view.showMessage(context.getString(R.string.ForgetLoginText))
    }

    /** Opens the link in the browser of the device. */
    fun openLink(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            view.showMessage(context.getString(R.string.ErrorExcl))
        }
    }

    private fun send(method: String, params: Map<String, String>) {
        object : ApiRequest<String>(method) {
            override fun getParams(): MutableMap<String, String> = params.toMutableMap()

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) view.showMessage(result ?: args.message.orEmpty()) else fail(args)
            }
        }.execute(context)
    }

    private fun fail(args: CheckArgs) {
        view.hideLoading()
        view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
    }
}
