/*
 * Collects the closures that describe one kind of view holder: how its view is created, and how it
 * is bound, updated, unbound and detached. Either setLayoutRes or setViewFactory must run before
 * buildViewHolder, because createView has no default, and whichever runs later replaces the other.
 * Each holder that is built receives this builder through setBuilder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal class ViewHolderBuilder {
    fun setLayoutRes(@LayoutRes layoutRes: Int) {
        // Inflates with attachToRoot false, so the parent supplies only layout parameters and the
        // new view is not added to it here.
        createView = { parent ->
            val inflater = LayoutInflater.from(parent.context)
            inflater.inflate(layoutRes, parent, false).run {
                Holder(this)
            }
        }
    }

    fun setViewFactory(closure: (LayoutInflater, ViewGroup) -> Holder) {
        createView = { parent ->
            val inflater = LayoutInflater.from(parent.context)
            closure(inflater, parent)
        }
    }

    /**
     * Calling this before a view source is set throws, because createView is still uninitialized.
     */
    fun buildViewHolder(parent: ViewGroup): Holder =
        createView.invoke(parent).apply {
            setBuilder(this@ViewHolderBuilder)
        }

    fun updateContent(closure: (View, Any) -> Unit) {
        updateContent = closure
    }

    fun canBind(closure: (Any) -> Boolean) {
        canBind = closure
    }

    fun onBind(closure: (Holder) -> Unit) {
        onBind = closure
    }

    fun onUnbind(closure: (Holder) -> Unit) {
        onUnbind = closure
    }

    fun payloadHandler(closure: (Holder, List<Any>) -> Unit) {
        payloadHandler = closure
    }

    fun onDetach(closure: (Holder) -> Unit) {
        onDetach = closure
    }

    private lateinit var createView: (ViewGroup) -> Holder

    lateinit var updateContent: (View, Any) -> Unit

    var viewClass: Class<*>? = null

    var canBind: (Any) -> Boolean = { true }
        private set

    var onBind: ((Holder) -> Unit)? = null
        private set

    var onUnbind: ((Holder) -> Unit)? = null
        private set

    var payloadHandler: ((Holder, List<Any>) -> Unit)? = null
        private set

    var onDetach: ((Holder) -> Unit)? = null
        private set
}
