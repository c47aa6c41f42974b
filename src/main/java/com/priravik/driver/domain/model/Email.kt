package com.priravik.driver.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.core.util.PatternsCompat

// Parcelable written out as @Parcelize would generate it (the build has no parcelize plugin).
data class Email(val value: String = ""): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    // Only a valid address is shown; otherwise an empty string
    override fun toString(): String {
        return if (isCorrect()) value else ""
    }

    /**
     * The whole value must match the address pattern; a valid address inside other text fails.
     */
    fun isCorrect(): Boolean {
        return PatternsCompat.EMAIL_ADDRESS.matcher(value).matches()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel) = Email(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Email>(size)
        }

        /**
         * A null or empty subtitle gives an empty Email, which isCorrect rejects.
         */
        fun create(item: SimpleListItem): Email {
            return if (!item.subTitle.isNullOrEmpty()) {
                Email(item.subTitle ?: "")
            } else Email()
        }
    }
}
