package com.priravik.shared.feature.shared_intercity.order.details.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The trip the details are for, from the screen's arguments ("order_id", "isFromAssignedOrder"). */
class OrderDetailsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val orderId: Long = savedStateHandle.get<Long>("order_id") ?: -1L
    val isFromAssignedOrder: Boolean = savedStateHandle.get<Boolean>("isFromAssignedOrder") ?: false
}
