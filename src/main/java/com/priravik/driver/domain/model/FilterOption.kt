package com.priravik.driver.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One condition of an auto-assign filter: its code, name and kind, its value (null while not set;
 * a Set holds the chosen item ids joined by ",", a Coordinate "lat:lon", a Time "HH:mm", a Boolean
 * "1" or "0"), the least and most items a Set takes, and a Set's items.
 */
// Parcelable written out as @Parcelize would generate it (the build has no parcelize plugin).
data class FilterOption(
    @SerializedName("Code") val code: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Type") val type: Type,
    @SerializedName("Value") val value: String? = null,
    @SerializedName("Min") val min: String? = null,
    @SerializedName("Max") val max: String? = null,
    @SerializedName("Items") val items: List<FilterOptionItem>? = null
) : Parcelable {

    enum class Type { Boolean, Number, Time, Set, Coordinate }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(type.name)
        dest.writeString(value)
        dest.writeString(min)
        dest.writeString(max)
        dest.writeInt(items?.size ?: -1)
        items?.forEach {
            dest.writeString(it.id)
            dest.writeString(it.title)
            dest.writeInt(if (it.isChecked) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterOption> {
            override fun createFromParcel(parcel: Parcel): FilterOption {
                val code = parcel.readString()!!
                val name = parcel.readString()!!
                val type = Type.valueOf(parcel.readString()!!)
                val value = parcel.readString()
                val min = parcel.readString()
                val max = parcel.readString()
                val count = parcel.readInt()
                val items = if (count < 0) null else List(count) {
                    FilterOptionItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1)
                }
                return FilterOption(code, name, type, value, min, max, items)
            }

            override fun newArray(size: Int) = arrayOfNulls<FilterOption>(size)
        }
    }
}
