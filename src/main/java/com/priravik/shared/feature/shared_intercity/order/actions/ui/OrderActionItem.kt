package com.priravik.shared.feature.shared_intercity.order.actions.ui

import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityStage

/** One row of the trip's actions: the stage it moves the trip to, and its label. */
data class OrderActionItem(val stage: SharedIntercityStage, val title: String)
