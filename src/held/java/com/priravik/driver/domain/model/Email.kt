package com.priravik.driver.domain.model

import android.os.Parcelable

import androidx.core.util.PatternsCompat

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Email(val value: String = ""): Parcelable {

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
