package com.priravik.driver.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChangePhoneResponse(

    @SerializedName("LongCode")
    val longCode: String? = null,

    @SerializedName("Message")
    val message: String = ""

) : Parcelable {

    /**
     * Confirmed only when LongCode is absent; an empty string still counts as unconfirmed.
     */
    fun isConfirmed() = longCode == null
}
