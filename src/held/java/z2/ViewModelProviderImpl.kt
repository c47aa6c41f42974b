/*
 * Returns the ViewModel cached in the store under a key, and on a miss creates one through the
 * factory and stores it. The whole lookup runs under one lock, so two callers on this provider
 * cannot both create a model for the same key.
 */
package z2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras,
) {
    private val lock = SynchronizedObject()

    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelProviders.getDefaultKey(modelClass)
    ): T {
        synchronized(lock) {
            val viewModel = store[key]
            // An entry of another class under the same key counts as a miss, and the new model
            // replaces it in the store.
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(viewModel!!)
                }
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
            val extras = MutableCreationExtras(defaultExtras)
            extras[ViewModelProvider.VIEW_MODEL_KEY] = key
            return createViewModel(factory, modelClass, extras).also { store.put(key, it) }
        }
    }
}
