package com.priravik.feature.registration.country

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

/** A picked country goes back to the screen that asked, under the request key (countryCode, countryName). */
object CountriesNavigation {
    @JvmStatic
    suspend fun collectPicked(fragment: RegistrationCountriesFragment) {
        val viewModel = fragment.viewModel.value as RegistrationCountriesViewModel
        viewModel.picked.collect { country ->
            fragment.setFragmentResult(
                fragment.requestKey.value as String,
                bundleOf("countryCode" to country.code, "countryName" to country.name),
            )
            fragment.findNavController().popBackStack()
        }
    }
}
