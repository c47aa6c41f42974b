/*
 * Gas station with location, distance and supported filters that can be passed through a Parcel
 * and matched against filter codes. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The filter list is stored as a count followed by each filter's own
 * parcel data.
 */
package com.priravik.driver.domain.model.gasstations

import android.os.Parcel
import android.os.Parcelable

data class GasStation(
        val address: String,
        val distance: Double,
        val name: String,
        val latitude: Double,
        val longitude: Double,
        val supportedGasFilters: List<GasFilter>,
        val uid: String
) : Parcelable {

    /**
     * Returns true when at least one supported filter code appears in filterCodes. For example,
     * supported [A, B] and requested [B, C] share B, so the result is true. If either side is
     * empty, the result is false.
     */
    fun hasSupportedFilter(filterCodes: List<String>): Boolean {
        val allFilterCodes = supportedGasFilters.map { it.code }

        return allFilterCodes.intersect(filterCodes).isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            mutableListOf<GasFilter>().apply {
                // Reads the count once and then loops over 1..count, so a count of 0 gives an
                // empty range and no filters are read.
                for (i in 1..parcel.readInt()) {
                    add(GasFilter.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeDouble(distance)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)

        // The size goes first so the constructor knows how many filter records follow before uid.
        parcel.writeInt(supportedGasFilters.size)
        supportedGasFilters.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeString(uid)
    }

    companion object CREATOR : Parcelable.Creator<GasStation> {

        override fun createFromParcel(parcel: Parcel): GasStation {
            return GasStation(parcel)
        }

        override fun newArray(size: Int): Array<GasStation?> {
            return arrayOfNulls(size)
        }
    }
}
