package com.priravik.feature.registration.country

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the countries screen (graph nav_registration): the countries to pick from, the one picked before,
 * the key the picked country goes back under (countryCode, countryName) and the screen's title.
 */
data class RegistrationCountriesArgs(
    val countries: Array<CountryItem>,
    val selectedCountryId: String?,
    val requestKey: String,
    val title: String?,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelableArray("countries", countries)
        putString("selectedCountryId", selectedCountryId)
        putString("requestKey", requestKey)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationCountriesArgs {
            bundle.classLoader = RegistrationCountriesArgs::class.java.classLoader
            val countries = bundle.getParcelableArray("countries")?.map { it as CountryItem }?.toTypedArray()
                ?: throw IllegalArgumentException("Required argument \"countries\" is missing")
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Required argument \"requestKey\" is missing")
            return RegistrationCountriesArgs(countries, bundle.getString("selectedCountryId"), requestKey, bundle.getString("title"))
        }
    }
}
