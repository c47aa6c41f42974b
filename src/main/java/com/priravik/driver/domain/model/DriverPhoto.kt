package com.priravik.driver.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Either URL is null when the JSON omits it.
 */
// Parcelable written out as @Parcelize would generate it (the build has no parcelize plugin).
data class DriverPhoto(
    @SerializedName("PreviewUrl")
    val previewUrl: String? = null,

    @SerializedName("SourceUrl")
    val sourceUrl: String? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(previewUrl)
        dest.writeString(sourceUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriverPhoto> {
            override fun createFromParcel(parcel: Parcel) = DriverPhoto(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<DriverPhoto>(size)
        }
    }
}
