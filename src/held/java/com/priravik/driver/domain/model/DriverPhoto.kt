package com.priravik.driver.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Either URL is null when the JSON omits it.
 */
@Parcelize
data class DriverPhoto(
    @SerializedName("PreviewUrl")
    val previewUrl: String? = null,

    @SerializedName("SourceUrl")
    val sourceUrl: String? = null
): Parcelable
