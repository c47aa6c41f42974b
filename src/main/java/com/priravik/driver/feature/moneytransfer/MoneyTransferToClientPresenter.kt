package com.priravik.driver.feature.moneytransfer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.validation.ValidationException

/**
 * Sends money from the driver's account: to another driver, named by login (GetOrganizations lists
 * the driver's organizations, TransferMoney: Login, Sum, OrganizationID moves the sum), or to the
 * client of the driver's order (TransferMoneyToClient: OrderID, Sum). A form input to correct goes
 * back to the view without a request.
 */
class MoneyTransferToClientPresenter private constructor(
    private val driverView: MoneyTransferView?,
    private val clientView: MoneyTransferToClientView?,
    private val context: Context
) {

    constructor(view: MoneyTransferView, context: Context) : this(view, null, context)

    constructor(view: MoneyTransferToClientView, context: Context) : this(null, view, context)

    private val view: MoneyTransferView
        get() = driverView!!

    fun loadOrganizations() {
        object : ApiRequest<Array<Organization>>("GetOrganizations") {
            override fun onResult(result: Array<Organization>?, args: CheckArgs) {
                if (args.success && result != null) {
                    view.showOrganizations(result.toMutableList())
                } else {
                    view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }

    /** Runs after the tap that asked for it has been handled, as the answer to it does. */
    fun transfer() {
        Handler(Looper.getMainLooper()).post { send() }
    }

    /** Sends the sum the view holds: to the client of its order, or to the driver of its login. */
    fun send() {
        val clientView = clientView
        if (clientView != null) {
            sendToClient(clientView)
            return
        }
        val login: String
        val sum: String
        val organization: Organization
        try {
            login = view.getLogin()
            sum = view.getSum()
            organization = view.getOrganization()
        } catch (e: ValidationException) {
            view.onError(e)
            return
        }
        object : ApiRequest<String>("TransferMoney") {
            override fun getParams(): MutableMap<String, String> =
                mutableMapOf("Login" to login, "Sum" to sum, "OrganizationID" to organization.id.toString())

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) {
                    view.onTransferDone(result ?: args.message.orEmpty())
                } else {
                    view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }

    private fun sendToClient(view: MoneyTransferToClientView) {
        val orderId: Long
        val sum: String
        try {
            orderId = view.getOrderId()
            sum = view.getAmount()
        } catch (e: ValidationException) {
            view.onRequestError(e)
            return
        }
        object : ApiRequest<String>("TransferMoneyToClient") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("OrderID" to orderId.toString(), "Sum" to sum)

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) {
                    view.showMessageAndFinish(result ?: args.message.orEmpty())
                } else {
                    view.onRequestError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }
}
