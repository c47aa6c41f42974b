/*
 * Selectable filter option that can be passed through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: code, description, selection flag, then name.
 */
package com.priravik.driver.domain.model.gasstations

import android.os.Parcel
import android.os.Parcelable

data class GasFilter(
        val code: String,
        val description: String?,
        var isSelected: Boolean,
        val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and turns the stored int back into
     * the Boolean, where nonzero means selected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        // Stores the flag as 1 or 0 because the constructor decodes it from an int.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GasFilter> {

        override fun createFromParcel(parcel: Parcel): GasFilter {
            return GasFilter(parcel)
        }

        override fun newArray(size: Int): Array<GasFilter?> {
            return arrayOfNulls(size)
        }

    }
}
