@file:JvmName("SharedIntercityCurrentOrderDetails")

package com.priravik.shared.feature.shared_intercity.order.current.presentation

import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsNews
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsState
import com.priravik.tea.Loadable
import com.priravik.tea.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The current trip's screen shows one trip with its passengers as the trip details do, from the same store. */
typealias SharedIntercityCurrentOrderDetailsState = SharedIntercityOrderDetailsState

typealias SharedIntercityCurrentOrderDetailsNews = SharedIntercityOrderDetailsNews

/** Whether the trip's screen works: the trip loads (not a pull, which shows its own progress) or a passenger is removed. */
fun busyStates(store: Store<SharedIntercityOrderDetailsState, *, *>): Flow<Boolean> =
    store.states.map { it.trip is Loadable.Loading || it.removing }.distinctUntilChanged()
