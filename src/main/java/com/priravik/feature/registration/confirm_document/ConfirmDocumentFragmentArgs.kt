package com.priravik.feature.registration.confirm_document

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the document confirmation (graph nav_registration): the document number it opens with and the
 * request key the confirmed number is handed back under.
 */
class ConfirmDocumentFragmentArgs(
    @JvmField val document: String?,
    @JvmField val requestKey: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("document", document)
        putString("requestKey", requestKey)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmDocumentFragmentArgs {
            bundle.classLoader = ConfirmDocumentFragmentArgs::class.java.classLoader
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Required argument \"requestKey\" is missing")
            return ConfirmDocumentFragmentArgs(bundle.getString("document"), requestKey)
        }
    }
}
