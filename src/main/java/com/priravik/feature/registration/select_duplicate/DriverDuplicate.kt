package com.priravik.feature.registration.select_duplicate

import android.os.Parcel
import android.os.Parcelable

/**
 * A driver the server already knows by the document a new driver entered: the account's id, the driver's name and the
 * kind of document that found it (DRIVER_LICENSE or PASSPORT).
 */
class DriverDuplicate(
    @JvmField val id: Int,
    @JvmField val name: String?,
    @JvmField val documentType: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(documentType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DriverDuplicate> {
        override fun createFromParcel(parcel: Parcel): DriverDuplicate =
            DriverDuplicate(parcel.readInt(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DriverDuplicate?> = arrayOfNulls(size)
    }
}
