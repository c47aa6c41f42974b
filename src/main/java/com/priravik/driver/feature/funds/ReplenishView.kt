package com.priravik.driver.feature.funds

import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.PaymentBinding
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.responses.PaymentResponse

/** The top-up screen as its presenter drives it; the form's getters throw a ValidationException for an input to correct. */
interface ReplenishView {
    fun showMessage(message: String)

    /** The link to the payment's privacy policy. */
    fun showHyperlink(policy: SimpleListItem)

    /** Names this top-up, so that a request sent twice is paid once. */
    fun getRequestId(): String

    fun getAmount(): String

    /** The limits of the sum, shown in the empty sum field. */
    fun setLimitsHint(limits: String)

    fun getOrganization(): Organization

    fun getSelectedBinding(): PaymentBinding

    fun showOrganizations(list: List<Organization>)

    fun showPayments(payments: List<PaymentBinding>)

    fun onPaymentResponse(response: PaymentResponse)

    fun onError(e: Exception)
}
