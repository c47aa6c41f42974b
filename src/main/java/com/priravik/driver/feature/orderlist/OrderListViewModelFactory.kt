package com.priravik.driver.feature.orderlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the order list's view model; one factory serves the activity and its fragment. */
object OrderListViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderListViewModel() as T
}
