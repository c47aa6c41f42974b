/*
 * Takes each place the driver picks on the places screen to where it goes next. collectPicked
 * suspends for as long as it collects the view model's picked flow. For each place it reads the
 * screen's arguments anew, then either returns the place to its opener or navigates on to the
 * document screen.
 */
package com.priravik.feature.registration.city

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.priravik.R
import com.priravik.feature.registration.document.EnterDocumentArgs

/**
 * Where a picked place goes: back to the screen that asked for it ("places_request": placeId, placeName), or on to
 * the driver's document with the registration's arguments.
 */
internal object PlacesNavigation {
    @JvmStatic
    suspend fun collectPicked(fragment: RegistrationPlacesFragment) {
        val viewModel = fragment.listViewModelLazy.value as RegistrationPlacesViewModel
        viewModel.picked.collect { place ->
            val args = fragment.getViewModel()
            val navController = fragment.findNavController()
            if (args.isNeedResult) {
                fragment.setFragmentResult("places_request", bundleOf("placeId" to place.id, "placeName" to place.name))
                navController.popBackStack()
            } else {
                // Only the place's id comes from the pick; every other document argument is copied
                // from the places screen's own arguments.
                val documentArgs = EnterDocumentArgs(
                    registrationToken = args.registrationToken,
                    phone = args.phone,
                    longCode = args.longCode,
                    placeId = place.id,
                    countryCode = args.selectedCountryCode,
                    countryName = args.countryName,
                )
                navController.navigate(R.id.action_registrationPlacesFragment_to_enterDocumentFragment, documentArgs.toBundle())
            }
        }
    }
}
