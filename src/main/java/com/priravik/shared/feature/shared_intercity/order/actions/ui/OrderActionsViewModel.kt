package com.priravik.shared.feature.shared_intercity.order.actions.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The trip the actions are for, from the screen's arguments: "order_id" and its status ("status", NEW if absent). */
class OrderActionsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val orderId: Long = savedStateHandle.get<Long>("order_id") ?: -1L
    val status: String = savedStateHandle.get<String>("status") ?: "NEW"
}
