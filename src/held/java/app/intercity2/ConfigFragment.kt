/*
 * Builds this fragment's OrderViewModel through a custom factory that combines creation extras
 * with user, app, service and locale dependencies looked up from the fragment. The viewModels
 * delegate calls the factory producer, which wraps a Creator lambda in Provider; when the
 * ViewModelProvider needs an instance, Provider.create passes its extras to createViewModel. The
 * delegate is lazy, so construction happens on first access to viewModel, and the requireContext
 * lookups need the fragment to be attached by then.
 */
package app.intercity2

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.component.getAppComponent
import app.intercity.ServiceLocatorFactory
import app.navigation.args.OrderViewModel
import locale.LocaleProvider
import app.user.UserComponents

class ConfigFragment: PassengerListFragment<OrderViewModel>() {
    /**
     * The factory is consulted only when this fragment's ViewModelStore holds no OrderViewModel
     * yet, so a retained instance survives configuration changes without running createViewModel
     * again.
     */
    override val viewModel: OrderViewModel by viewModels(
        factoryProducer = {
            Provider(Creator { extras ->
                createViewModel(this, extras)
            })
        },
    )

    private fun createViewModel(
        owner: ConfigFragment,
        extras: CreationExtras
    ): OrderViewModel {
        // createSavedStateHandle needs the registry and store owner entries that the fragment's
        // default extras carry; extras without them make it throw.
        val savedStateHandle = extras.createSavedStateHandle()
        val userComponent = UserComponents.from(owner)
        val appComponent = getAppComponent(owner)
        val servicesComponent = ServiceLocatorFactory.get(owner.requireContext())
        val domainModule = servicesComponent.getDomainModule()
        val localeHolder = LocaleProvider.get(owner.requireContext())
        // The language is read once, at creation, and handed over as a value.
        val language = localeHolder.getLanguage()
        return OrderViewModel(
            savedStateHandle,
            userComponent,
            appComponent,
            domainModule,
            language,
        )
    }

    // Adapts a creator lambda to ViewModelProvider.Factory.
    private class Provider<VM: ViewModel>(
        private val creator: Creator<VM>,
    ): ViewModelProvider.Factory {

        /**
         * modelClass is not consulted, so this factory must only be asked for the class that
         * creator builds; erasure makes the cast unchecked, and a mismatch would surface later
         * where the result is used.
         */
        override fun <T: ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            @Suppress("UNCHECKED_CAST")
            return creator(extras) as T
        }
    }

    /**
     * As a fun interface it accepts the lambda in factoryProducer, and the invoke operator lets
     * Provider call creator(extras) directly.
     */
    private fun interface Creator<VM: ViewModel> {
        operator fun invoke(extras: CreationExtras): VM
    }
}
