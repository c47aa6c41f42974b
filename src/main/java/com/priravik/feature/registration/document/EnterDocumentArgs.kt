package com.priravik.feature.registration.document

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the document form (graph nav_registration): the registration's token, phone and long code, the
 * place picked, the country the document is from (changeable on the form), and whether an entered document is edited.
 */
data class EnterDocumentArgs(
    val registrationToken: String?,
    val phone: String?,
    val longCode: String?,
    val placeId: Int,
    val countryCode: String?,
    val countryName: String?,
    val isEdit: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("registrationToken", registrationToken)
        putString("phone", phone)
        putString("longCode", longCode)
        putInt("placeId", placeId)
        putString("countryCode", countryCode)
        putString("countryName", countryName)
        putBoolean("isEdit", isEdit)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterDocumentArgs {
            bundle.classLoader = EnterDocumentArgs::class.java.classLoader
            return EnterDocumentArgs(
                bundle.getString("registrationToken"),
                bundle.getString("phone"),
                bundle.getString("longCode"),
                bundle.getInt("placeId", -1),
                bundle.getString("countryCode"),
                bundle.getString("countryName"),
                bundle.getBoolean("isEdit", false),
            )
        }
    }
}
