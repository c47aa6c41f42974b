package com.priravik.driver.feature.funds

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.AccountPayments
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.PaymentBinding
import com.priravik.driver.responses.PaymentResponse

/**
 * Adds funds to the driver's account in an organization: GetOrganizations lists them,
 * GetAccountPayments (OrganizationID) gives the ways to pay with the sum's limits and the privacy
 * policy, AddFunds (OrganizationID, Sum, BindingID, RequestID) answers the payment page,
 * DeletePaymentBinding (BindingID) forgets a saved card.
 */
class ReplenishPresenter(private val view: ReplenishView, private val context: Context) {

    fun loadOrganizations() {
        object : ApiRequest<Array<Organization>>("GetOrganizations") {
            override fun onResult(result: Array<Organization>?, args: CheckArgs) {
                if (args.success && result != null) view.showOrganizations(result.toList()) else fail(args)
            }
        }.execute(context)
    }

    fun loadPayments() {
        val organization = try {
            view.getOrganization()
        } catch (e: Exception) {
            view.onError(e)
            return
        }
        object : ApiRequest<AccountPayments>("GetAccountPayments") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("OrganizationID" to organization.id.toString())

            override fun onResult(result: AccountPayments?, args: CheckArgs) {
                if (!args.success || result == null) {
                    fail(args)
                    return
                }
                view.setLimitsHint(result.sumAdditionalInfo)
                result.link?.takeIf { !it.value.isNullOrEmpty() }?.let { view.showHyperlink(it) }
                view.showPayments(result.paymentBindings)
            }
        }.execute(context)
    }

    /** Reads the form (an input to correct goes back to the view) and asks for the payment. */
    fun replenish() {
        val params = try {
            mutableMapOf(
                "OrganizationID" to view.getOrganization().id.toString(),
                "Sum" to view.getAmount(),
                "BindingID" to view.getSelectedBinding().id.toString(),
                "RequestID" to view.getRequestId()
            )
        } catch (e: Exception) {
            view.onError(e)
            return
        }
        object : ApiRequest<PaymentResponse>("AddFunds") {
            override fun getParams(): MutableMap<String, String> = params

            override fun onResult(result: PaymentResponse?, args: CheckArgs) {
                if (args.success && result != null) view.onPaymentResponse(result) else fail(args)
            }
        }.execute(context)
    }

    /** Forgets the saved card; the ways to pay are loaded again. */
    fun deleteBinding(binding: PaymentBinding) {
        object : ApiRequest<String>("DeletePaymentBinding") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("BindingID" to binding.id.toString())

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) {
                    result?.let { view.showMessage(it) }
                    loadPayments()
                } else {
                    fail(args)
                }
            }
        }.execute(context)
    }

    private fun fail(args: CheckArgs) {
        view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
    }
}
