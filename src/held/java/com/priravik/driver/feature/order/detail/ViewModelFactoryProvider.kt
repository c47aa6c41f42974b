/*
 * Wraps a creation function in a ViewModelProvider.Factory so it can be passed as a
 * factoryProducer; each invoke returns a new factory.
 */
package com.priravik.driver.feature.order.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelFactoryProvider(private val function: (CreationExtras) -> ViewModel): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory(function)

    private class ViewModelFactory(private val function: (CreationExtras) -> ViewModel): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // modelClass is ignored, and whatever the function returns is cast without a check to
            // the requested type.
            return function(extras) as T
        }
    }
}
