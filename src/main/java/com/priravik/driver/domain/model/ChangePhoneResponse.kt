/*
 * Reply to a phone change, holding an optional long code and a message. It can be parcelled
 * between Android components, and ConfirmRequest.from copies its long code into the confirmation
 * request.
 */
package com.priravik.driver.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// Parcelable written out as @Parcelize would generate it (the build has no parcelize plugin).
data class ChangePhoneResponse(

    @SerializedName("LongCode")
    val longCode: String? = null,

    @SerializedName("Message")
    val message: String = ""

) : Parcelable {

    /**
     * True exactly when no long code came back; for example, a reply with only a Message counts as
     * confirmed.
     */
    fun isConfirmed() = longCode == null

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(longCode)
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangePhoneResponse> {
            // The message was written from a non-null String, so the !! holds for parcels made by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ChangePhoneResponse(parcel.readString(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ChangePhoneResponse>(size)
        }
    }
}
