package adapter

import android.view.View

/**
 * One row type of a [DelegateAdapter]: the items it shows (instances of [itemClass]), the layout it inflates, how it
 * makes its holder and binds an item into it.
 */
class DelegateBuilder<T : Any> {
    @JvmField
    var itemClass: Class<out T>? = null

    @JvmField
    var layoutId: Int = 0

    @JvmField
    var binder: (DelegateViewHolder.(T) -> Unit)? = null

    @JvmField
    var holderFactory: ((View) -> DelegateViewHolder)? = null

    @JvmField
    var attachedBinder: (DelegateViewHolder.(T) -> Unit)? = null

    @JvmField
    var recycledBinder: (DelegateViewHolder.() -> Unit)? = null

    /** Runs when a row of this type is recycled. */
    fun recycled(binder: DelegateViewHolder.() -> Unit) {
        this.recycledBinder = binder
    }

    fun itemClass(itemClass: Class<out T>) {
        this.itemClass = itemClass
    }

    fun layout(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun content(binder: DelegateViewHolder.(T) -> Unit) {
        this.binder = binder
    }

    /** Runs when a row of this type is attached to the window. */
    fun attached(binder: DelegateViewHolder.(T) -> Unit) {
        this.attachedBinder = binder
    }

    internal fun accepts(item: Any): Boolean = itemClass?.isInstance(item) == true
}
