/*
 * Carries the client part of an order for Gson, which binds each property to the capitalized JSON
 * key in its @SerializedName rather than to the Kotlin name.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so keys missing from the JSON stay null.
 */
data class ClientInformation(
    @SerializedName("IsClientChatSupported") val isClientChatSupported: Long? = null,
    @SerializedName("IsMoneyTransferSupported") val isMoneyTransferSupported: Long? = null,
    @SerializedName("IsCallToClientAvailable") val isCallToClientAvailable: Long? = null,
    @SerializedName("ClientConnectionId") val clientConnectionID: String? = null,
    @SerializedName("ClientComment") val clientComment: String? = null,
    @SerializedName("InformationAboutClient") val informationAboutClient: String? = null,
    @SerializedName("IsWaitingClientEnabled") val isWaitingClientEnabled: Long? = null,
    @SerializedName("ClientLocation") val clientLocation: List<Double>? = null,
    @SerializedName("Clients") val clients: List<Client>? = null
)
