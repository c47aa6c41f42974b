package com.priravik.feature.registration.city

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the places screen (graph nav_registration): the registration's country, phone, token and long
 * code, the place picked before (-1: none), whether the countries screen opened it, and whether the picked place goes
 * back to the opener as a result ("places_request") instead of going on to the document.
 */
data class RegistrationPlacesFragmentArgs(
    val selectedCountryCode: String?,
    val countryName: String?,
    val phone: String?,
    val registrationToken: String?,
    val longCode: String?,
    val selectedPlaceId: Int = -1,
    val isFromCountries: Boolean = false,
    val isNeedResult: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("selectedCountryCode", selectedCountryCode)
        putString("countryName", countryName)
        putString("phone", phone)
        putString("registrationToken", registrationToken)
        putString("longCode", longCode)
        putInt("selectedPlaceId", selectedPlaceId)
        putBoolean("isFromCountries", isFromCountries)
        putBoolean("isNeedResult", isNeedResult)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationPlacesFragmentArgs {
            bundle.classLoader = RegistrationPlacesFragmentArgs::class.java.classLoader
            return RegistrationPlacesFragmentArgs(
                bundle.getString("selectedCountryCode"),
                bundle.getString("countryName"),
                bundle.getString("phone"),
                bundle.getString("registrationToken"),
                bundle.getString("longCode"),
                bundle.getInt("selectedPlaceId", -1),
                bundle.getBoolean("isFromCountries", false),
                bundle.getBoolean("isNeedResult", false),
            )
        }
    }
}
