/*
 * Builds the trip list's store from an empty state, a reducer whose repository uses the core
 * module's HTTP client, and Load as its first message; the fragment must be attached, since
 * requireContext throws otherwise.
 */
package com.priravik.shared.feature.shared_intercity.orders.presentation

import androidx.fragment.app.Fragment
import app.profile.ProfileComponents
import com.priravik.tea.Store

/** The trip list's store: it loads the driver's trips as it starts. */
object SharedIntercityOrdersStoreFactory {
    @JvmStatic
    fun create(fragment: Fragment): Store<SharedIntercityOrdersState, SharedIntercityOrdersMessage, SharedIntercityOrdersNews> =
        Store(
            SharedIntercityOrdersState(),
            SharedIntercityOrdersReducer(
                SharedIntercityOrdersRemoteRepository(ProfileComponents.getCoreModule(fragment.requireContext()).httpClient)
            ),
            listOf(SharedIntercityOrdersMessage.Load),
        )
}
