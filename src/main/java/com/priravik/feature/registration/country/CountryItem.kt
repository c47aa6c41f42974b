/*
 * Lets a country travel inside a Bundle as a Parcelable, so RegistrationCountriesArgs can store
 * the country list in navigation arguments and read it back.
 */
package com.priravik.feature.registration.country

import android.os.Parcel
import android.os.Parcelable

/** One row of the countries list: a country's code and name. */
data class CountryItem(val code: String, val name: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CountryItem> {
        /**
         * Reads in the order writeToParcel writes, code then name; a missing string is read as
         * empty.
         */
        override fun createFromParcel(parcel: Parcel): CountryItem =
            CountryItem(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<CountryItem?> = arrayOfNulls(size)
    }
}
