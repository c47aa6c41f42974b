/*
 * Gson-mapped payment account data: summary text, an optional confidentiality policy link item and
 * the payment bindings list, each defaulting to an empty value.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class AccountPayments(

    @SerializedName("SumAdditionalInfo")
    val sumAdditionalInfo: String = "",
    @SerializedName("ConfidentialityPolicyUrl")
    val link: SimpleListItem? = SimpleListItem(),
    @SerializedName("PaymentBindings")
    val paymentBindings: List<PaymentBinding> = emptyList()

)
