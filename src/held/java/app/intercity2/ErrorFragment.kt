/*
 * Hosts a HomeViewModel screen and turns each value on its completedOrdersLiveData into an error
 * shown through ErrorDisplay. The ViewModel is built the same way as the sibling fragments: the
 * viewModels delegate produces a Provider that wraps a Creator, and Provider.create forwards the
 * extras to createViewModel, which needs only the saved state handle and the app component. The
 * observer is registered in onViewCreated, after the superclass has set up the view, and is tied
 * to the view's lifecycle.
 */
package app.intercity2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.component.getAppComponent
import app.navigation.args.HomeViewModel
import errors.ErrorDisplay

class ErrorFragment: PassengerListFragment<HomeViewModel>() {
    override val viewModel: HomeViewModel by viewModels(
        factoryProducer = {
            Provider(Creator { extras ->
                createViewModel(this, extras)
            })
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The context is captured while the fragment is attached; the observer only delivers while
        // the view lifecycle is at least started.
        val context = requireContext()
        val showError: (Exception) -> Unit = {
            ErrorDisplay.showError(context, it)
        }
        val observer = Observer(showError)
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not stack observers; if the LiveData already holds a value, the
        // new observer receives it on registering.
        viewModel.completedOrdersLiveData.observe(viewLifecycleOwner, observer)
    }

    private fun createViewModel(
        owner: ErrorFragment,
        extras: CreationExtras
    ): HomeViewModel {
        // Built from the provider's extras, which carry the saved state registry and store owner
        // that this call requires.
        val savedStateHandle = extras.createSavedStateHandle()
        val appComponent = getAppComponent(owner)
        return HomeViewModel(
            savedStateHandle,
            appComponent
        )
    }

    // Adapts a creator lambda to ViewModelProvider.Factory.
    private class Provider<VM: ViewModel>(
        private val creator: Creator<VM>,
    ): ViewModelProvider.Factory {

        /**
         * The requested class is not checked; the unchecked cast relies on this factory only ever
         * being asked for HomeViewModel.
         */
        override fun <T: ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            @Suppress("UNCHECKED_CAST")
            return creator(extras) as T
        }
    }

    /**
     * Lets the factoryProducer pass a lambda, and its invoke operator lets Provider call it like a
     * function.
     */
    private fun interface Creator<VM: ViewModel> {
        operator fun invoke(extras: CreationExtras): VM
    }
}
