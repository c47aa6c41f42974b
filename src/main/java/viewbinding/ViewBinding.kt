/*
 * Caches a fragment's binding per view: the first read calls bind and registers a clear-on-destroy
 * observer, later reads return the cache until that view lifecycle ends, and the next read after
 * that builds a fresh binding.
 */
package viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, made by [bind] on first use and dropped with the view. */
fun <T : Any> Fragment.viewBinding(bind: () -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            binding?.let { return it }
            val created = bind()
            // The property must be read while the fragment has a view, because viewLifecycleOwner
            // throws when there is none.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            binding = created
            return created
        }
    }
