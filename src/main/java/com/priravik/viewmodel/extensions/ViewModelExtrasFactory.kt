package com.priravik.viewmodel.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A factory that builds its view model with [initializer]. It is also its own producer, so it
 * goes both where a factory is asked for and where a factory producer is.
 */
class ViewModelExtrasFactory<VM : ViewModel>(
    private val initializer: () -> VM,
) : ViewModelProvider.Factory, () -> ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T

    override fun invoke(): ViewModelProvider.Factory = this
}

fun <VM : ViewModel> viewModelExtrasFactory(initializer: () -> VM): ViewModelExtrasFactory<VM> =
    ViewModelExtrasFactory(initializer)
