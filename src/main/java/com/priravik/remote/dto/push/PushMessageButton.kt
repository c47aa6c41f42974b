/*
 * A button carried in a push message's params, read from JSON through kotlinx serialization and
 * passed between components as a Parcelable; any field missing from the JSON takes its default.
 */
package com.priravik.remote.dto.push

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A button a push message offers: its id (sent back when pressed), its text, and whether it shows. */
@Serializable
data class PushMessageButton(
    val id: Int = 0,
    val title: String? = null,
    val visible: Boolean = false,
    val active: Boolean = false
) : Parcelable {

    fun getText(): String? = title

    fun isVisible(): Boolean = visible

    fun isActive(): Boolean = active

    /**
     * Fields go out as id, title, visible, active, with booleans as 1 or 0; createFromParcel reads
     * them back in the same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(if (visible) 1 else 0)
        dest.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessageButton> {
            override fun createFromParcel(parcel: Parcel) =
                PushMessageButton(parcel.readInt(), parcel.readString(), parcel.readInt() == 1, parcel.readInt() == 1)

            override fun newArray(size: Int): Array<PushMessageButton?> = arrayOfNulls(size)
        }
    }
}
